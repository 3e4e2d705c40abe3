package net.aldazo.jmagine.svgsymbol;

import net.aldazo.jmagine.DefaultImageSVGDocument;

import org.w3c.dom.Element;

/**
 * All SVG symbol objects must extend this main class in order to be handled by the SVG canvas.
 */
public abstract class SVGSymbol {
    
    
    
    // Mandatory SVGSymbol Methods
    
    public abstract void setSVGDoc(DefaultImageSVGDocument svg_doc);
    
    /**
     * Returns a reference to the DOM Element of the current SVGSymbol
     */
    public abstract Element getSVGDOMElement();
    
    /**
     * Returns the Group Id of the SVGSymbol
     */
    public abstract String getGroupId();
    
    /**
     * Implementations may read the group id when they build their element, so set it before
     * setSVGDoc.
     */
    public abstract void setGroupId(String group_id);
    
    public abstract boolean isVisible();
    
    public abstract void setVisibility(boolean visible);
    
    /**
     * In SVGPolygon the symbol is shown only when this flag and isVisible are both true.
     */
    public abstract void drawingSymbol(boolean drawing_symbol);
    
    
}
