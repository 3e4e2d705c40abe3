package net.aldazo.jmagine;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import javax.imageio.ImageIO;

import org.apache.batik.anim.dom.SVGDOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * SVG document that shows one image file over its whole area, with a symbols layer above the image in which the
 * groups and the {@link net.aldazo.jmagine.svgsymbol.SVGSymbol} are placed.
 */
public class DefaultImageSVGDocument {

    /**
     * Identifier of the symbols layer, the g element that holds every group and symbol.
     */
    public static final String GROUP_ID_SYMBOLS = "GROUP_ID_SYMBOLS";

    private static final String SVG_NS = SVGDOMImplementation.SVG_NAMESPACE_URI;

    private File image_file;

    private Document svg_document;

    private Element element_symbols;

    private HashMap<String, Element> index_group_id;

    private Dimension current_size;


    /**
     * Creates the document for an image, built later by {@link #setUpSVGDocument(java.awt.Dimension)}.
     *
     * @param image_path the path of the image
     */
    public DefaultImageSVGDocument(String image_path) {
        image_file = new File(image_path);
        index_group_id = new HashMap<String, Element>();
    }

    /**
     * Builds the SVG document: the image over the whole document, then the symbols layer.
     *
     * @param size the size of the document, or null for the pixel size of the image
     * @return the SVG document to display
     */
    public Document setUpSVGDocument(Dimension size) {
        current_size = (size != null) ? size : readImageSize();

        svg_document = SVGDOMImplementation.getDOMImplementation().createDocument(SVG_NS, "svg", null);
        Element root = svg_document.getDocumentElement();
        root.setAttributeNS(null, "width", String.valueOf(current_size.width));
        root.setAttributeNS(null, "height", String.valueOf(current_size.height));

        Element image = svg_document.createElementNS(SVG_NS, "image");
        image.setAttributeNS(null, "x", "0");
        image.setAttributeNS(null, "y", "0");
        image.setAttributeNS(null, "width", String.valueOf(current_size.width));
        image.setAttributeNS(null, "height", String.valueOf(current_size.height));
        image.setAttributeNS("http://www.w3.org/1999/xlink", "xlink:href", image_file.toURI().toString());
        root.appendChild(image);

        element_symbols = createGroup(GROUP_ID_SYMBOLS);
        root.appendChild(element_symbols);
        return svg_document;
    }

    private Dimension readImageSize() {
        // An image that can't be read is printed and gives an empty document.
        try {
            BufferedImage image = ImageIO.read(image_file);
            return new Dimension(image.getWidth(), image.getHeight());
        } catch (IOException e) {
            e.printStackTrace();
            return new Dimension();
        }
    }

    private Element createGroup(String group_id) {
        Element group = svg_document.createElementNS(SVG_NS, "g");
        group.setAttributeNS(null, "id", group_id);
        return group;
    }

    /**
     * Adds a group to the symbols layer.
     *
     * @param group_id the identifier of the group
     */
    public void addGroup(String group_id) {
        addSubGroup(element_symbols, group_id);
    }

    /**
     * Adds a group inside a group already added.
     *
     * @param parent_group_id the identifier of the parent group
     * @param group_id        the identifier of the sub-group
     */
    public void addSubGroup(String parent_group_id, String group_id) {
        addSubGroup(index_group_id.get(parent_group_id), group_id);
    }

    private void addSubGroup(Element parent, String group_id) {
        Element group = createGroup(group_id);
        parent.appendChild(group);
        index_group_id.put(group_id, group);
    }

    /**
     * Hides or shows the element that has this identifier in the document, with all that it holds: the symbols
     * layer, a group or the group of a symbol.
     *
     * @param group_id the identifier of the element
     * @param visible  true or false
     */
    public void setGroupVisibility(String group_id, boolean visible) {
        svg_document.getElementById(group_id).setAttributeNS(null, "display", visible ? "inline" : "none");
    }

    /**
     * Getters / Setters ------------------------------------------------------------------------------------------
     */

    public Document getSvg_document() {
        return svg_document;
    }

    public Dimension getCurrentSize() {
        return current_size;
    }

    public Element getElement_symbols() {
        return element_symbols;
    }

    public HashMap<String, Element> getIndex_group_id() {
        return index_group_id;
    }

    /**
     * End Getters / Setters ----------------------------------------------------------------------------------
     */

}
