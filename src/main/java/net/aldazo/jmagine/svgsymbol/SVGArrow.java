package net.aldazo.jmagine.svgsymbol;

import java.awt.Point;
import java.util.ArrayList;

import net.aldazo.jmagine.DefaultImageSVGDocument;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Arrow through four points, with its head at the last one. The path element is wrapped in a g element whose id is
 * this symbol's group id.
 */
public class SVGArrow extends SVGSymbol{
    
    public static final String DEFAULT_STYLE = "stroke:#ff0000;stroke-width:2;fill:none;";
    public static final String HIDDEN_DEFAULT_STYLE = "visibility:hidden;";
    
    /**
     * Length of each side of the head, and its angle to the last segment.
     */
    private static final double HEAD_LENGTH = 10.0;
    private static final double HEAD_ANGLE = Math.PI / 6.0;
    
    
    private Document svg_document;
    
    private Element svg_element;
    
    private ArrayList<Point> points;
    
    private String style;
    
    private String group_id;
    
    private boolean visibility;
    
    private boolean drawing_symbol;
    
    
    // Default Constructors
    
    public SVGArrow(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4) {
        super();
        this.points = new ArrayList<Point>();
        this.points.add(new Point(x1, y1));
        this.points.add(new Point(x2, y2));
        this.points.add(new Point(x3, y3));
        this.points.add(new Point(x4, y4));
        this.style = SVGArrow.DEFAULT_STYLE;
        // The symbol starts visible, but it has no DOM element until setSVGDoc runs.
        this.visibility = true;
        this.drawing_symbol = true;
    }
    
    // SVGSymbol Overrides
    
    @Override
    public void setSVGDoc(DefaultImageSVGDocument svg_document) {   
        this.svg_document = svg_document.getSvg_document();  
        this.svg_element = this.setUpSVGDOMElement(); 
    }
    
    private Element setUpSVGDOMElement() {
        
        String svgNS="http://www.w3.org/2000/svg";
        
        Element group_element = this.svg_document.createElementNS(svgNS,"g"); 
        group_element.setAttributeNS(null, "id", String.valueOf(this.group_id));
        
        Element path_element = this.svg_document.createElementNS(svgNS, "path"); 
        path_element.setAttributeNS(null, "d", this.getArrowPathAttribute());
        path_element.setAttributeNS(null, "style", this.style);
        
        group_element.appendChild(path_element);
    
        return group_element;
    }
    
    
    
    private String getArrowPathAttribute() {
        // The line goes through the four points; the head is drawn back from the last point, on both sides of
        // the last segment.
        StringBuilder sb = new StringBuilder("M");
        for (Point p : this.points)
            sb.append(" ").append(p.x).append(",").append(p.y);
        Point from = this.points.get(2);
        Point to = this.points.get(3);
        double angle = Math.atan2(to.y - from.y, to.x - from.x);
        sb.append(" M ").append(this.getHeadPoint(to, angle + HEAD_ANGLE));
        sb.append(" L ").append(to.x).append(",").append(to.y);
        sb.append(" L ").append(this.getHeadPoint(to, angle - HEAD_ANGLE));
        return sb.toString();
    }
    
    private String getHeadPoint(Point to, double angle) {
        return Math.round(to.x - HEAD_LENGTH * Math.cos(angle)) + ","
                + Math.round(to.y - HEAD_LENGTH * Math.sin(angle));
    }
    
    /**
     * Returns the DOM Element in the current SVGSymbol
     */
    @Override
    public Element getSVGDOMElement() {
	return this.svg_element;
    }
    
    /**
     * Returns the Group Id of the SVGSymbol
     */
    @Override
    public String getGroupId() {
	return this.group_id;
    }
    
    @Override
    public void setGroupId(String group_id) {
	this.group_id = group_id;
    }
    
    
    @Override
    public void drawingSymbol(boolean drawing_symbol) {
	this.drawing_symbol = drawing_symbol;
	if (drawing_symbol && this.visibility)
	    this.svg_element.setAttributeNS(null, "style", this.style);
	else
	    this.svg_element.setAttributeNS(null, "style", SVGArrow.HIDDEN_DEFAULT_STYLE);
    }
    

    
    // Getters & Setters & Others

    @Override
    public boolean isVisible() {
        return visibility;
    }

    @Override
    public void setVisibility(boolean visibility) {
        if (this.visibility == visibility)
            return;
        this.visibility = visibility;
        if (visibility && this.drawing_symbol)
            this.svg_element.setAttributeNS(null, "style", this.style);
        else
            this.svg_element.setAttributeNS(null, "style", SVGArrow.HIDDEN_DEFAULT_STYLE);
    }

}
