/*
 * Draws a closed polygon as an SVG "polygon" element wrapped in a "g" group element. The DOM nodes
 * are created only when setSVGDoc is called, using whatever points, style and group id the object
 * holds at that moment. After that, setVisibility and drawingSymbol rewrite the style attribute.
 * The configured style is shown only while both the visibility flag and the drawing flag are true;
 * otherwise the hidden style replaces it.
 */
package net.aldazo.jmagine.svgsymbol;

import java.awt.Point;
import java.util.ArrayList;

import net.aldazo.jmagine.DefaultImageSVGDocument;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class SVGPolygon extends SVGSymbol{
    
    public static final String DEFAULT_STYLE = "stroke:#fff000;stroke-width:1;fill:none;";
    public static final String HIDDEN_DEFAULT_STYLE = "visibility:hidden;";
    
    
    private Document svg_document;
    
    private Element svg_element;
    
    private ArrayList<Point> points;
    
    private String style;
    
    /**
     * Copied into the wrapper's id attribute only when setSVGDoc builds the element, so it must be
     * set before then; if it is still null, String.valueOf turns it into the id "null".
     */
    private String group_id;
    
    private boolean visibility;
    
    private boolean drawing_symbol;
    
    
    // Default Constructors
    
    public SVGPolygon(ArrayList<Point> points) {
        super();
        this.points = points;
        this.style = SVGPolygon.DEFAULT_STYLE;
        this.visibility = true;
        this.drawing_symbol = true;
    }
    
    // SVGSymbol Overrides
    
    @Override
    public void setSVGDoc(DefaultImageSVGDocument svg_document) {   
        this.svg_document = svg_document.getSvg_document();  
        // Rebuilds a fresh element each time; any element appended earlier stays in the document
        // but is no longer referenced here.
        this.svg_element = this.setUpSVGDOMElement(); 
    }
    
    private Element setUpSVGDOMElement() {
        
        String svgNS="http://www.w3.org/2000/svg";
        
        Element group_element = this.svg_document.createElementNS(svgNS,"g"); 
        group_element.setAttributeNS(null, "id", String.valueOf(this.group_id));
        
        Element polygon_element = this.svg_document.createElementNS(svgNS, "polygon"); 
        polygon_element.setAttributeNS(null, "points", this.getPolygonPointsAttribute());
        polygon_element.setAttributeNS(null, "style", this.style);
        
        group_element.appendChild(polygon_element);
    
        return group_element;
    }
    
    
    
    /**
     * Builds the SVG points list, for example (128,128),(100,100),(140,100) becomes "128,128
     * 100,100 140,100"; a null or empty list yields null.
     */
    private String getPolygonPointsAttribute() {
        if (this.points != null && this.points.size() != 0) {
            StringBuffer sb = new StringBuffer();
            sb.append(this.points.get(0).x + "," + this.points.get(0).y);
            for (int i = 1; i < this.points.size(); i++)
                sb.append(" " + this.points.get(i).x + "," + this.points.get(i).y);
            return sb.toString();
        }
        return null;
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
	// Needs setSVGDoc to have run first, since it writes to svg_element.
	if (drawing_symbol && this.visibility)
	    this.svg_element.setAttributeNS(null, "style", this.style);
	else
	    this.svg_element.setAttributeNS(null, "style", SVGPolygon.HIDDEN_DEFAULT_STYLE);
    }
    

    
    // Getters & Setters & Others

    public Document getSvgDoc() {
        return svg_document;
    }
    
    public String getStyle() {
        return style;
    }
    
    /**
     * The new style reaches the DOM only at the next visibility or drawing change that writes the
     * style attribute, or when setSVGDoc rebuilds the element.
     */
    public void setStyle(String style) {
        this.style = style;
    }
    
    @Override
    public boolean isVisible() {
        return visibility;
    }

    @Override
    public void setVisibility(boolean visibility) {
        // An unchanged value returns early, so the DOM is not rewritten; like drawingSymbol, this
        // needs the element to be built already.
        if (this.visibility == visibility)
            return;
        this.visibility = visibility;
        if (visibility && this.drawing_symbol)
            this.svg_element.setAttributeNS(null, "style", this.style);
        else
            this.svg_element.setAttributeNS(null, "style", SVGPolygon.HIDDEN_DEFAULT_STYLE);
    }
    
    
    public Element getSvgElement() {
        return svg_element;
    }

    public void setSvgElement(Element svgElement) {
        svg_element = svgElement;
    }

    


    

}
