package net.aldazo.jmagine;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.SecondaryLoop;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.Timer;
import javax.swing.border.LineBorder;

import net.aldazo.jmagine.svgsymbol.SVGDocumentUpdater;
import net.aldazo.jmagine.svgsymbol.SVGSymbol;

import org.apache.batik.bridge.UpdateManager;
import org.apache.batik.swing.JSVGCanvas;
import org.apache.batik.swing.svg.GVTTreeBuilderAdapter;
import org.apache.batik.swing.svg.GVTTreeBuilderEvent;

/**
 * Image viewer component that displays an image through an SVG document, so it can be scaled freely and overlaid
 * with SVG symbols.  <br> <br>
 * <p/>
 * NB: This implementation benefits from the Batik pre-existing scalable graphics engine.
 */
public class Jmagine extends JPanel implements MouseWheelListener, KeyListener, MouseMotionListener, MouseListener {

    private String image_path;

    private File image_file;

    private String image_name;

    private DefaultImageSVGDocument dimg_svg_document;

    private JSVGCanvas svg_canvas;

    private JScrollPane jsp;

    private GVTTreeRendererTransformer treerenderer;

    private StatusBar status_bar;

    /**
     * Keys for the status bar fields. The status update methods must use the same strings that
     * init registers.
     */
    private String status_label_image_name = "STATUS_LABEL_IMAGE_NAME";

    private String status_scale = "STATUS_SCALE";

    private String status_pointer_coordinate = "STATUS_POINTER_COORDINATE";

    /**
     * Scale change per wheel notch.
     */
    private float default_scale_factor = 0.05f;

    private float scale;

    private NumberFormat scale_value_formatter;

    private ArrayList<SVGSymbol> symbols;

    private HashMap<String, SVGSymbol> index_symbols;

    private boolean drawing_symbols;


    /**
     * Creates a new SVG viewer and builds it.
     *
     * @param image_path the path of the image
     */
    public Jmagine(String image_path) {
        // setting some global variable
        this.image_path = image_path;
        image_file = new File(image_path);
        image_name = image_file.getName();
        scale = 1.0f;
        // The pattern gives two decimals: 1.0 prints "1.00" and 0.125 prints "0.12" under the
        // default half-even rounding.
        scale_value_formatter = new DecimalFormat("#0.00");

        // building the component
        init();

        // standard global listeners
        jsp.addMouseWheelListener(this);
        // Keys arrive only while the canvas has focus.
        svg_canvas.addKeyListener(this);

        symbols = new ArrayList<SVGSymbol>();
        index_symbols = new HashMap<String, SVGSymbol>();
        drawing_symbols = true;
    }

    /**
     * Visual building of the {@link Jmagine} component.
     */
    private void init() {
        // basic Jmagine settings
        setBorder(new LineBorder(null, 0));
        this.setLayout(new BorderLayout());

        // setting the scrollpane in center
        jsp = new JScrollNoKeyPressedPane();
        // With scrollbars always shown, the viewport keeps its size when the canvas grows past it.
        jsp.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        jsp.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        this.add(jsp, BorderLayout.CENTER);

        // setting and loading the SVG document
        dimg_svg_document = new DefaultImageSVGDocument(image_path);

        // configuring the JSVGCanvas component
        svg_canvas = new JSVGCanvas();
        // Keeping the document dynamic is what gives the canvas an UpdateManager. Every method
        // that polls getUpdateManager waits on this.
        svg_canvas.setDocumentState(JSVGCanvas.ALWAYS_DYNAMIC);

        // adding many listeners to super essential JSVGCanvas
        jsp.setViewportView(svg_canvas);

        // The cast holds only because init creates jsp as a JScrollNoKeyPressedPane. The pane gets
        // the canvas's mouse and motion events before this panel does, since it is registered
        // first.
        svg_canvas.addMouseListener((JScrollNoKeyPressedPane) jsp);
        svg_canvas.addMouseMotionListener((JScrollNoKeyPressedPane) jsp);
        svg_canvas.addMouseMotionListener(this);
        svg_canvas.addMouseListener(this);
        svg_canvas.addGVTTreeBuilderListener(new GVTTreeBuilderAdapter() {
            public void gvtBuildStarted(GVTTreeBuilderEvent e) {
                System.out.println("Build Started...");
            }

            public void gvtBuildCompleted(GVTTreeBuilderEvent e) {
                System.out.println("Build Done.");
            }
        });
        // The transformer starts from the canvas's current rendering transform. Rescaling goes
        // through its setScale.
        treerenderer = new GVTTreeRendererTransformer(svg_canvas, svg_canvas.getRenderingTransform());
        svg_canvas.addGVTTreeRendererListener(treerenderer);
        // The canvas hands the build it starts only the listeners registered so far, so the document is set
        // after them.
        svg_canvas.setDocument(dimg_svg_document.setUpSVGDocument(null));

        // removing inappropriate listeners, JSVGCanvas component should only respond when jsp calls their methods
        svg_canvas.removeMouseWheelListener(svg_canvas.getMouseWheelListeners()[0]);
        svg_canvas.removeMouseListener(svg_canvas.getMouseListeners()[0]);
        svg_canvas.removeMouseMotionListener(svg_canvas.getMouseMotionListeners()[0]);

        svg_canvas.setDoubleBufferedRendering(true);

        // building the status area of the main component
        status_bar = new StatusBar();
        this.add(status_bar, BorderLayout.SOUTH);
        JLabel label_status_image_name = new JLabel(this.image_name);
        status_bar.addComponent(status_label_image_name, label_status_image_name);
        // The first label shows the raw float, "1.0", until updateStatusScale reformats it to
        // "1.00".
        JLabel label_status_zoom_factor = new JLabel("scale: " + scale);
        status_bar.addComponent(status_scale, label_status_zoom_factor);
        JLabel label_status_pointer_coordinate = new JLabel();
        status_bar.addComponent(status_pointer_coordinate, label_status_pointer_coordinate);
    }

    /**
     * Updates the status about the scale value.
     */
    private void updateStatusScale() {
        // This looks up the label registered under status_scale. Calling setStatus_scale after
        // init changes this key but not the one the label was registered under.
        JLabel label_status_zoom_factor = (JLabel) status_bar.getFields().get(status_scale);
        label_status_zoom_factor.setText("scale: " + scale_value_formatter.format(scale));
    }

    /**
     * Updates the status about the pointer coordinate value.
     *
     * @param p the {@link java.awt.Point} of the actual pointer coordinate
     */
    private void updateStatusPointerCoordinate(Point p) {
        JLabel label_status_pointer_coordinate = (JLabel) status_bar.getFields().get(status_pointer_coordinate);
        label_status_pointer_coordinate.setText("(" + p.x + "," + p.y + ")");
    }

    /**
     * Pauses the thread that polls for the update manager. On the event thread the pause goes on dispatching events,
     * since the canvas completes its build there.
     *
     * @param millis the pause in milliseconds
     */
    private void pause(int millis) throws InterruptedException {
        if (!EventQueue.isDispatchThread()) {
            Thread.sleep(millis);
            return;
        }
        final SecondaryLoop loop = Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
        Timer timer = new Timer(millis, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                loop.exit();
            }
        });
        timer.setRepeats(false);
        timer.start();
        loop.enter();
    }

    /**
     * Updates the scale to ensure the displayed document to fit the viewport of the SVG viewer component.
     */
    public void updateScaleToComponentSize() {
        // getExtentSize is the visible area of the viewport, not the canvas inside it, which
        // earlier rescaling has set with setSize.
        Dimension viewport_size = jsp.getViewport().getExtentSize();
        Dimension document_size = dimg_svg_document.getCurrentSize();
        // Both ratios are viewport over document. A zero document width or height gives Infinity
        // or NaN here rather than an exception.
        float scale_x = (float) viewport_size.width / (float) document_size.width;
        float scale_y = (float) viewport_size.height / (float) document_size.height;

        // When both ratios are above 1, or both below 1, the smaller one wins. When they straddle
        // 1, the one below 1 wins. Viewport 800x600 with document 1600x900 gives 0.5 and 0.67, so
        // the result is 0.5; with document 400x200 it gives 2.0 and 3.0, so 2.0. With a ratio of
        // exactly 1.0 the smaller one wins as well.
        if ((scale_x > 1.0) && (scale_y > 1.0)) {
            if (scale_x < scale_y) {
                scale = scale_x;
            } else {
                scale = scale_y;
            }
        } else if ((scale_x < 1.0) && (scale_y < 1.0)) {
            if (scale_x < scale_y) {
                scale = scale_x;
            } else {
                scale = scale_y;
            }
        } else if (scale_x < scale_y) {
            scale = scale_x;
        } else {
            scale = scale_y;
        }

        // This holds the calling thread, polling every 50 ms, until the canvas has built its
        // document and exposes an UpdateManager. On the event thread, events go on being dispatched
        // meanwhile. An interrupt is printed and the polling goes on, so it does not end the wait.
        while (svg_canvas.getUpdateManager() == null)
            try {
                pause(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        // The rescale runs on the event thread, as the wheel zoom does, and happens after this
        // method returns. It reads the field scale when it runs, not the value computed above.
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                treerenderer.setScale(scale);
                // The cast truncates. A 1600x900 document at scale 0.5 gives 800x450; at 0.333 it
                // gives 532x299.
                int newwidth = (int) ((dimg_svg_document.getCurrentSize().width) * scale);
                int newheight = (int) ((dimg_svg_document.getCurrentSize().height) * scale);
                Dimension newdimension = new Dimension(newwidth, newheight);
                // The preferred size lets the scroll pane lay out the new extent. setSize resizes
                // the canvas right away.
                svg_canvas.setPreferredSize(newdimension);
                svg_canvas.setSize(newdimension);
                updateStatusScale();
            }
        });
    }

    /**
     * Updates the scale to ensure the displayed document to fit the viewport of the SVG viewer component, but only if
     * the original SVG size is larger than the component size.
     */
    public void updateScaleToComponentSizeIfLarger() {
        // This compares against the whole panel, which includes the scrollbars and the status bar,
        // not only the viewport.
        if (dimg_svg_document.getCurrentSize().width > this.getWidth() || dimg_svg_document.getCurrentSize().height > this.getHeight()) {
            updateScaleToComponentSize();
        }
    }

    /**
     * Add an SVG group to an already displayed image/document or during the construction of the image/document, to be
     * able to add {@link SVGSymbol} or item to this group.
     *
     * @param group_id the identifier of this group (should be unique)
     */
    public void addSVGGroup(String group_id) {
        UpdateManager um;
        while ((um = svg_canvas.getUpdateManager()) == null)
            try {
                pause(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        SVGDocumentUpdater updater = new SVGDocumentUpdater(SVGDocumentUpdater.ACTION_ADD_GROUP);
        updater.setDimg_svg_document(dimg_svg_document);
        updater.setGroup_id(group_id);
        // invokeLater only queues the updater, so the document has not changed yet when this
        // method returns.
        um.getUpdateRunnableQueue().invokeLater(updater);
    }

    /**
     * Add an SVG sub-group to an already displayed image/document or during the construction of the image/document, to
     * be able to add {@link SVGSymbol} or item to this group.
     *
     * @param parent_group_id the identifier of the parent group
     * @param group_id        the identifier of this group (should be unique)
     */
    public void addSVGSubGroup(String parent_group_id, String group_id) {
        UpdateManager um;
        while ((um = svg_canvas.getUpdateManager()) == null)
            try {
                pause(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        SVGDocumentUpdater updater = new SVGDocumentUpdater(SVGDocumentUpdater.ACTION_ADD_SUBGROUP);
        updater.setDimg_svg_document(dimg_svg_document);
        updater.setParent_group_id(parent_group_id);
        updater.setGroup_id(group_id);
        um.getUpdateRunnableQueue().invokeLater(updater);
    }

    /**
     * Add a symbol to an already displayed image/document or during the construction of the image/document.
     *
     * @param symbol   an {@link SVGSymbol}
     * @param group_id the identifier of the group that should contain the {@link SVGSymbol}
     */
    public void addSVGSymbol(SVGSymbol symbol, String group_id) {
        // The index is keyed by the symbol's getGroupId value. A repeated key prints an error and
        // the call is rejected. The key is recorded before the update is queued.
        if (index_symbols.get(symbol.getGroupId()) == null) {
            index_symbols.put(symbol.getGroupId(), symbol);
        } else {
            System.out.println("ERROR: a symbol id is unique!");
            return;
        }

        UpdateManager um;
        while ((um = svg_canvas.getUpdateManager()) == null)
            try {
                pause(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        SVGDocumentUpdater updater = new SVGDocumentUpdater(SVGDocumentUpdater.ACTION_ADD_SYMBOL);
        updater.setDimg_svg_document(dimg_svg_document);
        updater.setSymbol(symbol);
        updater.setGroup_id(group_id);
        um.getUpdateRunnableQueue().invokeLater(updater);
    }

    /**
     * Add some symbols to an already displayed image/document or during the construction of the image/document.
     *
     * @param symbol_list an {@link java.util.ArrayList} of {@link SVGSymbol} to place onto the document
     * @param group_id    the identifier of the group that should contain the {@link SVGSymbol}
     */
    public void addSVGSymbol(ArrayList<SVGSymbol> symbol_list, String group_id) {
        // Keys are checked one by one, so symbols earlier in the list are already indexed when a
        // later duplicate rejects the call; they are taken out again. Two entries with the same key
        // in one list also reject it.
        int indexed_count = 0;
        for (SVGSymbol symbol : symbol_list) {
            if (index_symbols.get(symbol.getGroupId()) == null) {
                index_symbols.put(symbol.getGroupId(), symbol);
                indexed_count++;
            } else {
                System.out.println("ERROR: a symbol id is unique!");
                for (SVGSymbol indexed_symbol : symbol_list.subList(0, indexed_count))
                    index_symbols.remove(indexed_symbol.getGroupId());
                return;
            }
        }

        UpdateManager um;
        while ((um = svg_canvas.getUpdateManager()) == null)
            try {
                pause(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        SVGDocumentUpdater updater = new SVGDocumentUpdater(SVGDocumentUpdater.ACTION_ADD_SYMBOL_LIST);
        updater.setDimg_svg_document(dimg_svg_document);
        updater.setSymbols(symbol_list);
        updater.setGroup_id(group_id);
        um.getUpdateRunnableQueue().invokeLater(updater);
    }

    /**
     * Adds a group to the SVG document directly, without going through the update manager.
     *
     * @param group_id the identifier of the group
     */
    public void pushSVGGroup(String group_id) {
        // directly adds the group to the SVG image DOM element
        dimg_svg_document.addGroup(group_id);
    }

    /**
     * Adds a sub-group to the SVG document directly, without going through the update manager.
     *
     * @param parent_group_id the identifier of the parent group
     * @param group_id        the identifier of the sub-group
     */
    public void pushSVGSubGroup(String parent_group_id, String group_id) {
        // directly adds the group to the SVG image DOM element
        dimg_svg_document.addSubGroup(parent_group_id, group_id);
    }

    /**
     * Adds a symbol to the SVG document directly, without going through the update manager.
     *
     * @param symbol   an {@link SVGSymbol}
     * @param group_id the identifier of the group that should contain the {@link SVGSymbol}, or null for the default
     *                 symbols element
     */
    public void pushSVGSymbol(SVGSymbol symbol, String group_id) {
        // index the symbol by its group id
        if (index_symbols.get(symbol.getGroupId()) == null) {
            // The push methods change the DOM on the calling thread, with no update queue. Batik
            // expects a displayed dynamic document to be changed only from its update thread, so
            // these belong before the document is shown.
            index_symbols.put(symbol.getGroupId(), symbol);
        } else {
            System.out.println("ERROR: a symbol id is unique!");
            return;
        }

        // set SVG document reference
        symbol.setSVGDoc(dimg_svg_document);
        // directly add symbol to the SVG image DOM element
        if (group_id == null) {
            // A null group_id sends the symbol to the default symbols element. Any other id must
            // already be present in the document's group index.
            dimg_svg_document.getElement_symbols().appendChild(symbol.getSVGDOMElement());
        } else {
            dimg_svg_document.getIndex_group_id().get(group_id).appendChild(symbol.getSVGDOMElement());
        }
    }

    /**
     * Adds some symbols to the SVG document directly, without going through the update manager.
     *
     * @param symbol_list an {@link java.util.ArrayList} of {@link SVGSymbol} to place onto the document
     * @param group_id    the identifier of the group that should contain the {@link SVGSymbol}, or null for the
     *                    default symbols element
     */
    public void pushSVGSymbol(ArrayList<SVGSymbol> symbol_list, String group_id) {
        // index each symbol by its group id
        for (SVGSymbol symbol : symbol_list) {
            if (index_symbols.get(symbol.getGroupId()) == null) {
                index_symbols.put(symbol.getGroupId(), symbol);
            } else {
                System.out.println("ERROR: a symbol id is unique!");
                return;
            }

            // set SVG document reference
            symbol.setSVGDoc(dimg_svg_document);
            // directly add symbol to the SVG image DOM element
            if (group_id == null) {
                // Each symbol is indexed and appended before the next is checked. A duplicate
                // further on stops the call and leaves the earlier ones in the DOM.
                dimg_svg_document.getElement_symbols().appendChild(symbol.getSVGDOMElement());
            } else {
                dimg_svg_document.getIndex_group_id().get(group_id).appendChild(symbol.getSVGDOMElement());
            }
        }
    }

    /**
     * Activates or deactivates the drawing symbols.
     *
     * @param drawing_symbols true or false
     */
    public void drawingSymbols(boolean drawing_symbols) {
        UpdateManager um;
        while ((um = svg_canvas.getUpdateManager()) == null)
            try {
                pause(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        SVGDocumentUpdater updater = new SVGDocumentUpdater(SVGDocumentUpdater.ACTION_DRAWING_SYMBOLS);
        updater.setDimg_svg_document(dimg_svg_document);
        updater.setDrawing_symbols(drawing_symbols);
        um.getUpdateRunnableQueue().invokeLater(updater);
    }

    /**
     * Change the visibility for a group. Warning, this is an updater!
     *
     * @param group_id   the group identifier
     * @param visibility true or false
     */
    public void setVisibilityForGroup(String group_id, boolean visibility) {
        UpdateManager um;
        while ((um = svg_canvas.getUpdateManager()) == null)
            try {
                pause(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        SVGDocumentUpdater updater = new SVGDocumentUpdater(SVGDocumentUpdater.ACTION_SET_VISIBILITY_FOR_GROUP);
        updater.setDimg_svg_document(dimg_svg_document);
        updater.setGroup_id(group_id);
        updater.setVisibility(visibility);
        um.getUpdateRunnableQueue().invokeLater(updater);
    }

    /**
     * Change the visibility for an {@link SVGSymbol}. Warning, this is an updater!
     *
     * @param symbol_id  the {@link SVGSymbol} identifier
     * @param visibility true or false
     */
    public void setVisibilityForSymbol(String symbol_id, boolean visibility) {
        UpdateManager um;
        while ((um = svg_canvas.getUpdateManager()) == null)
            try {
                pause(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        SVGDocumentUpdater updater = new SVGDocumentUpdater(SVGDocumentUpdater.ACTION_SET_VISIBILITY_FOR_SYMBOL);
        updater.setDimg_svg_document(dimg_svg_document);
        // The lookup uses the same getGroupId keys that the add methods stored. An unknown id
        // hands the updater null.
        updater.setSymbol(index_symbols.get(symbol_id));
        updater.setVisibility(visibility);
        um.getUpdateRunnableQueue().invokeLater(updater);
    }

    /**
     * Change the visibility for some {@link SVGSymbol}. Warning, this is an updater!
     *
     * @param symbols    an {@link java.util.ArrayList} of {@link SVGSymbol}
     * @param visibility true or false
     */
    public void setVisibilityForSymbols(ArrayList<SVGSymbol> symbols, boolean visibility) {
        UpdateManager um;
        while ((um = svg_canvas.getUpdateManager()) == null)
            try {
                pause(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        SVGDocumentUpdater updater = new SVGDocumentUpdater(SVGDocumentUpdater.ACTION_SET_VISIBILITY_FOR_SYMBOLS);
        updater.setDimg_svg_document(dimg_svg_document);
        updater.setSymbols(symbols);
        updater.setVisibility(visibility);
        um.getUpdateRunnableQueue().invokeLater(updater);
    }

    @Override
    public void mouseClicked(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        // The point is relative to the canvas. On exit it can lie outside the canvas bounds.
        Point p = e.getPoint();
        updateStatusPointerCoordinate(p);
    }

    @Override
    public void mouseExited(MouseEvent e) {
        Point p = e.getPoint();
        updateStatusPointerCoordinate(p);
    }

    @Override
    public void mousePressed(MouseEvent e) {
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }

    @Override
    public void mouseWheelMoved(MouseWheelEvent e) {
        // Zooming happens only with Ctrl held. This listener is on the scroll pane, not the
        // canvas.
        if (e.isControlDown()) {
            // Each wheel notch moves the scale by default_scale_factor. From 1.0, rotation 2 gives
            // 1.10 and rotation -3 gives 0.85.
            scale += (e.getWheelRotation() * default_scale_factor);
            // Values below 0.01 are clamped to 0.01, so the canvas never gets a zero size.
            if (scale < 0.01F) scale = 0.01f;
            treerenderer.setScale(scale);
            int newwidth = (int) ((dimg_svg_document.getCurrentSize().width) * scale);
            int newheight = (int) ((dimg_svg_document.getCurrentSize().height) * scale);
            Dimension newdimension = new Dimension(newwidth, newheight);
            svg_canvas.setPreferredSize(newdimension);
            svg_canvas.setSize(newdimension);
            updateStatusScale();
        }
    }

    @Override
    public void mouseDragged(MouseEvent e) {
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        Point p = e.getPoint();
        updateStatusPointerCoordinate(p);
    }

    @Override
    public void keyPressed(KeyEvent e) {
    }

    @Override
    public void keyReleased(KeyEvent e) {
    }

    @Override
    public void keyTyped(KeyEvent e) {
        char key = e.getKeyChar();
        switch (key) {
            case '*':
                // The updater gets the negated value first, and then the field is flipped to
                // match. Both must change together, or the next '*' repeats the same state.
                drawingSymbols(!drawing_symbols);
                drawing_symbols = !drawing_symbols;
                break;
            case '1':
                // Alt+1 shows the group "arrow2", and a plain 1 hides it.
                if (e.isAltDown()) {
                    setVisibilityForGroup("arrow2", true);
                } else {
                    setVisibilityForGroup("arrow2", false);
                }
                break;

        }
    }

    /**
     * Getters / Setters ------------------------------------------------------------------------------------------
     */

    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String imagePath) {
        image_path = imagePath;
    }

    public File getImage_file() {
        return image_file;
    }

    public void setImage_file(File imageFile) {
        image_file = imageFile;
    }

    public String getImage_name() {
        return image_name;
    }

    public void setImage_name(String imageName) {
        image_name = imageName;
    }

    public JScrollPane getJsp() {
        return jsp;
    }

    public void setJsp(JScrollPane jsp) {
        this.jsp = jsp;
    }

    public DefaultImageSVGDocument getDimg_svg_document() {
        return dimg_svg_document;
    }

    public void setDimg_svg_document(DefaultImageSVGDocument dimgSvgDocument) {
        dimg_svg_document = dimgSvgDocument;
    }

    public JSVGCanvas getSvg_canvas() {
        return svg_canvas;
    }

    public void setSvg_canvas(JSVGCanvas svgCanvas) {
        svg_canvas = svgCanvas;
    }

    public StatusBar getStatus_bar() {
        return status_bar;
    }

    public void setStatus_bar(StatusBar statusBar) {
        status_bar = statusBar;
    }

    public GVTTreeRendererTransformer getTreerenderer() {
        return treerenderer;
    }

    public void setTreerenderer(GVTTreeRendererTransformer treerenderer) {
        this.treerenderer = treerenderer;
    }

    public String getStatus_label_image_name() {
        return status_label_image_name;
    }

    public void setStatus_label_image_name(String statusLabelImageName) {
        status_label_image_name = statusLabelImageName;
    }

    public String getStatus_scale() {
        return status_scale;
    }

    public void setStatus_scale(String statusScale) {
        status_scale = statusScale;
    }

    public float getDefault_scale_factor() {
        return default_scale_factor;
    }

    public void setDefault_scale_factor(float defaultScaleFactor) {
        default_scale_factor = defaultScaleFactor;
    }

    public float getScale() {
        return scale;
    }

    /**
     * This only sets the field. The canvas and the status label stay as they are until the next
     * rescale.
     */
    public void setScale(float scale) {
        this.scale = scale;
    }

    public NumberFormat getScale_value_formatter() {
        return scale_value_formatter;
    }

    public void setScale_value_formatter(NumberFormat scaleValueFormatter) {
        scale_value_formatter = scaleValueFormatter;
    }

    /**
     * This returns the index map itself, not a copy, so changes to it alter the duplicate checks.
     */
    public HashMap<String, SVGSymbol> getSymbols() {
        return index_symbols;
    }

    public void setSymbols(HashMap<String, SVGSymbol> symbols) {
        this.index_symbols = symbols;
    }

    /**
     * End Getters / Setters ----------------------------------------------------------------------------------
     */

}
