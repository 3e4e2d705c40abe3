/*
 * Drives a Jmagine viewer end to end without a screen. Each test builds a viewer on a blank
 * 400x300 PNG and lays it out by hand. It then acts through public calls and synthetic mouse,
 * wheel and key events, and reads back the SVG DOM, the status labels, the scale and the viewport.
 * DOM changes are checked only after flush, which waits for the canvas update queue and then the
 * event thread.
 */
package net.aldazo.jmagine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;
import javax.swing.JLabel;
import javax.swing.JViewport;

import net.aldazo.jmagine.svgsymbol.SVGArrow;
import net.aldazo.jmagine.svgsymbol.SVGPolygon;
import net.aldazo.jmagine.svgsymbol.SVGSymbol;

import org.apache.batik.bridge.UpdateManager;
import org.apache.batik.swing.JSVGCanvas;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;

/**
 * Drives a {@link Jmagine} viewer on a 400x300 image as a caller does, headless.
 */
public class JmagineTest {

    /**
     * A class rule, so every test shares one folder and the image file written into it.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    /**
     * An empty task: invokeAndWait on it returns only once everything queued before it has run.
     */
    private static final Runnable NOTHING = new Runnable() {
        public void run() {
        }
    };

    private File image_file;

    private Jmagine viewer;

    @Before
    public void setUp() throws Exception {
        image_file = new File(folder.getRoot(), "picture.png");
        // Only the first test writes the image; later tests find it and reuse it.
        if (!image_file.exists())
            ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", image_file);
        viewer = new Jmagine(image_file.getPath());
        // Smaller than the 400x300 document, so the scroll pane can scroll and the fit test has a
        // smaller area to fit into.
        viewer.setSize(300, 250);
        layout();
    }

    /**
     * Waits until the canvas has its update manager and has run all that was queued on it, then on the event thread.
     * The update queue runs once the canvas has rendered, and headless that takes a layout of the loaded canvas.
     */
    private void flush() throws Exception {
        UpdateManager um;
        // Polls every 50 ms, laying out again each time, with no time limit; a canvas that never
        // renders keeps the test waiting here.
        while ((um = viewer.getSvg_canvas().getUpdateManager()) == null || !um.isRunning()) {
            layout();
            Thread.sleep(50);
        }
        // The update queue runs tasks in order, so this returns after every DOM change queued
        // before it; the event queue wait then lets Swing handle what those changes posted.
        um.getUpdateRunnableQueue().invokeAndWait(NOTHING);
        EventQueue.invokeAndWait(NOTHING);
    }

    /**
     * Lays the viewer out as a shown window would, since headless validate does nothing, then lets the scroll bars
     * take the new sizes from the events this posts.
     */
    private void layout() throws Exception {
        // Outer to inner, so each child is laid out with the size its parent has just given it.
        viewer.doLayout();
        viewer.getJsp().doLayout();
        viewer.getJsp().getViewport().doLayout();
        EventQueue.invokeAndWait(NOTHING);
    }

    private Element element(String id) {
        return viewer.getDimg_svg_document().getSvg_document().getElementById(id);
    }

    private String status(String key) {
        return ((JLabel) viewer.getStatus_bar().getFields().get(key)).getText();
    }

    private String parentId(String id) {
        return ((Element) element(id).getParentNode()).getAttribute("id");
    }

    private void wheel(int modifiers, int rotation) {
        // A unit scroll of 3 per notch at point (10,10); the sign of rotation picks the direction
        // and modifiers carry the held keys.
        viewer.getJsp().dispatchEvent(new MouseWheelEvent(viewer.getJsp(), MouseEvent.MOUSE_WHEEL, 0, modifiers,
                10, 10, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 3, rotation));
    }

    private void mouse(int id, int x, int y) {
        JSVGCanvas canvas = viewer.getSvg_canvas();
        // No modifiers, click count 1, not a popup trigger; sent to the canvas so the listeners on
        // it handle it.
        canvas.dispatchEvent(new MouseEvent(canvas, id, 0, 0, x, y, 1, false));
    }

    private void type(char key, int modifiers) {
        // Calls the viewer's keyTyped directly rather than dispatching; a KEY_TYPED event needs
        // VK_UNDEFINED, so only the character and the modifiers matter.
        viewer.keyTyped(new KeyEvent(viewer.getSvg_canvas(), KeyEvent.KEY_TYPED, 0, modifiers, KeyEvent.VK_UNDEFINED, key));
    }

    @Test
    public void showsTheImageUnderTheSymbolsLayer() throws Exception {
        flush();
        Element root = viewer.getDimg_svg_document().getSvg_document().getDocumentElement();
        assertEquals("400", root.getAttribute("width"));
        assertEquals("300", root.getAttribute("height"));
        Element image = (Element) root.getFirstChild();
        assertEquals("image", image.getLocalName());
        assertEquals(image_file.toURI().toString(), image.getAttributeNS("http://www.w3.org/1999/xlink", "href"));
        // The symbols layer must be the image's next sibling so that it is drawn above the image.
        assertSame(image.getNextSibling(), element("GROUP_ID_SYMBOLS"));
        assertEquals("picture.png", status("STATUS_LABEL_IMAGE_NAME"));
        assertEquals("scale: 1.0", status("STATUS_SCALE"));
    }

    @Test
    public void statusShowsThePointer() {
        mouse(MouseEvent.MOUSE_MOVED, 12, 34);
        assertEquals("(12,34)", status("STATUS_POINTER_COORDINATE"));
        // The status keeps the reported point even when it lies outside the canvas.
        mouse(MouseEvent.MOUSE_EXITED, -1, 5);
        assertEquals("(-1,5)", status("STATUS_POINTER_COORDINATE"));
    }

    @Test
    public void ctrlWheelZoomsWithoutScrolling() throws Exception {
        flush();
        // Two notches with Ctrl take the scale from 1.0 to 1.1, and the canvas grows to 400x300
        // times 1.1, which is 440x330.
        wheel(InputEvent.CTRL_DOWN_MASK, 2);
        assertEquals(1.1f, viewer.getScale(), 1e-6);
        assertEquals(new Dimension(440, 330), viewer.getSvg_canvas().getSize());
        assertEquals(1.1, viewer.getSvg_canvas().getRenderingTransform().getScaleX(), 1e-6);
        assertEquals("scale: 1.10", status("STATUS_SCALE"));
        layout();
        // The Ctrl wheel must have zoomed without moving the view.
        assertEquals(new Point(0, 0), viewer.getJsp().getViewport().getViewPosition());

        // Without a key the wheel scrolls and leaves the scale as it was.
        wheel(0, 1);
        assertEquals(1.1f, viewer.getScale(), 1e-6);
        assertNotEquals(new Point(0, 0), viewer.getJsp().getViewport().getViewPosition());

        // Below 0.01 the scale is clamped to 0.01.
        wheel(InputEvent.CTRL_DOWN_MASK, -30);
        assertEquals(0.01f, viewer.getScale(), 1e-6);
    }

    @Test
    public void dragPansTheViewWithinIt() throws Exception {
        flush();
        layout();
        JViewport viewport = viewer.getJsp().getViewport();
        Dimension extent = viewport.getExtentSize();
        mouse(MouseEvent.MOUSE_PRESSED, 100, 100);
        mouse(MouseEvent.MOUSE_DRAGGED, 60, 70);
        // The press at (100,100) and drag to (60,70) move the view by (40,30) from (0,0).
        assertEquals(new Point(40, 30), viewport.getViewPosition());
        // From (40,30) this would move by (560,570) to (600,600), so both axes are clamped to the
        // view size minus the extent.
        mouse(MouseEvent.MOUSE_DRAGGED, -500, -500);
        assertEquals(new Point(400 - extent.width, 300 - extent.height), viewport.getViewPosition());
    }

    @Test
    public void fitsTheDocumentToTheVisibleArea() throws Exception {
        flush();
        layout();
        Dimension extent = viewer.getJsp().getViewport().getExtentSize();
        viewer.updateScaleToComponentSizeIfLarger();
        flush();
        // The smaller of the two ratios keeps the whole document visible; for an extent of 283x233
        // the fit is min(0.7075, 0.7767) = 0.7075, and the canvas size truncates 400 and 300 times
        // that.
        float fit = Math.min(extent.width / 400f, extent.height / 300f);
        assertEquals(fit, viewer.getScale(), 1e-6);
        assertEquals(new Dimension((int) (400 * fit), (int) (300 * fit)), viewer.getSvg_canvas().getSize());

        // A viewer larger than the document keeps its scale.
        viewer.setScale(1.0f);
        viewer.setSize(800, 600);
        viewer.updateScaleToComponentSizeIfLarger();
        flush();
        assertEquals(1.0f, viewer.getScale(), 1e-6);
    }

    @Test
    public void groupsAreAddedAndPushedUnderTheirParents() throws Exception {
        // Both the push and the add calls are made before any flush, and all four groups must end
        // up under the right parent.
        viewer.pushSVGGroup("pushed");
        viewer.pushSVGSubGroup("pushed", "pushed_sub");
        viewer.addSVGGroup("added");
        viewer.addSVGSubGroup("added", "added_sub");
        flush();
        assertEquals("GROUP_ID_SYMBOLS", parentId("pushed"));
        assertEquals("pushed", parentId("pushed_sub"));
        assertEquals("GROUP_ID_SYMBOLS", parentId("added"));
        assertEquals("added", parentId("added_sub"));

        // Called on the event thread before the document is built, the call waits without holding up the build.
        EventQueue.invokeAndWait(new Runnable() {
            public void run() {
                viewer = new Jmagine(image_file.getPath());
                viewer.addSVGGroup("on_event_thread");
            }
        });
        // The field now holds the viewer made on the event thread, so it is sized and flushed like
        // the one from setUp.
        viewer.setSize(300, 250);
        flush();
        assertEquals("GROUP_ID_SYMBOLS", parentId("on_event_thread"));
    }

    @Test
    public void symbolsAreAddedAndPushedIntoLayerOrGroup() throws Exception {
        SVGSymbol polygon = new SVGPolygon(new ArrayList<Point>(Arrays.asList(new Point(1, 2), new Point(3, 4))));
        polygon.setGroupId("polygon");
        SVGSymbol arrow = new SVGArrow(0, 0, 10, 0, 20, 0, 40, 0);
        arrow.setGroupId("arrow");
        viewer.pushSVGGroup("group");
        viewer.pushSVGSymbol(new ArrayList<SVGSymbol>(Arrays.asList(polygon)), null);
        viewer.addSVGSymbol(arrow, "group");
        flush();
        assertEquals("GROUP_ID_SYMBOLS", parentId("polygon"));
        // The polygon's points are written as space-separated x,y pairs.
        assertEquals("1,2 3,4", ((Element) element("polygon").getFirstChild()).getAttribute("points"));
        assertEquals("group", parentId("arrow"));
        // The last segment runs along the x axis, so its angle is 0: each head point is 40 -
        // 10·cos(30°) ≈ 31.34, rounded to 31, and 0 ∓ 10·sin(30°) = ∓5.
        Element path = (Element) element("arrow").getFirstChild();
        assertEquals("path", path.getLocalName());
        // The head goes back from the last point, 30 degrees on each side of the last segment.
        assertEquals("M 0,0 10,0 20,0 40,0 M 31,-5 L 40,0 L 31,5", path.getAttribute("d"));
        // Symbols are looked up by their group id.
        assertSame(polygon, viewer.getSymbols().get("polygon"));

        // A repeated id rejects the call, and a list holding one is taken back whole.
        SVGSymbol again = new SVGArrow(0, 0, 10, 0, 20, 0, 40, 0);
        again.setGroupId("arrow");
        viewer.addSVGSymbol(again, null);
        SVGSymbol fresh = new SVGArrow(0, 0, 10, 0, 20, 0, 40, 0);
        fresh.setGroupId("fresh");
        viewer.addSVGSymbol(new ArrayList<SVGSymbol>(Arrays.asList(fresh, again)), null);
        flush();
        // The first arrow keeps its id and stays in its group, so the rejected duplicate neither
        // replaced nor moved it.
        assertSame(arrow, viewer.getSymbols().get("arrow"));
        assertEquals("group", parentId("arrow"));
        assertNull(viewer.getSymbols().get("fresh"));
        assertNull(element("fresh"));
    }

    @Test
    public void drawingSymbolsHidesAndShowsTheLayer() throws Exception {
        viewer.drawingSymbols(false);
        flush();
        // Turning drawing off hides the whole symbols layer through its display attribute.
        assertEquals("none", element("GROUP_ID_SYMBOLS").getAttribute("display"));
        // The test expects the layer still hidden after one '*' and shown after a second one.
        type('*', 0);
        flush();
        assertEquals("none", element("GROUP_ID_SYMBOLS").getAttribute("display"));
        type('*', 0);
        flush();
        assertEquals("inline", element("GROUP_ID_SYMBOLS").getAttribute("display"));
    }

    @Test
    public void visibilityOfGroupsAndSymbols() throws Exception {
        SVGSymbol arrow0 = new SVGArrow(0, 0, 100, 100, 0, 10, 50, 0);
        arrow0.setGroupId("arrow0");
        SVGSymbol arrow1 = new SVGArrow(250, 30, 6, 45, 96, 30, 150, 0);
        arrow1.setGroupId("arrow1");
        SVGSymbol arrow2 = new SVGArrow(35, 45, 2, 87, 241, 475, 55, 6);
        arrow2.setGroupId("arrow2");
        ArrayList<SVGSymbol> list = new ArrayList<SVGSymbol>(Arrays.asList(arrow0, arrow1));
        viewer.addSVGSymbol(list, null);
        viewer.addSVGGroup("toto");
        viewer.addSVGSymbol(arrow2, "toto");

        viewer.setVisibilityForSymbol("arrow0", false);
        flush();
        // The hidden style is set on the symbol's g element, the one found by its id.
        assertEquals("visibility:hidden;", element("arrow0").getAttribute("style"));
        viewer.setVisibilityForSymbols(list, true);
        flush();
        assertEquals(SVGArrow.DEFAULT_STYLE, element("arrow0").getAttribute("style"));
        // arrow1 was already visible, so setVisibility returns early and never writes a style on
        // its g element; its style stays on the path.
        assertEquals("", element("arrow1").getAttribute("style"));

        viewer.setVisibilityForGroup("toto", false);
        flush();
        assertEquals("none", element("toto").getAttribute("display"));
        // With the group already hidden, '1' must also set arrow2's own display to none, and Alt
        // with '1' sets it back to inline.
        type('1', 0);
        flush();
        assertEquals("none", element("arrow2").getAttribute("display"));
        type('1', InputEvent.ALT_DOWN_MASK);
        flush();
        assertEquals("inline", element("arrow2").getAttribute("display"));

        // With drawing off, a symbol made visible again stays hidden.
        SVGSymbol polygon = new SVGPolygon(new ArrayList<Point>(Arrays.asList(new Point(1, 2), new Point(3, 4))));
        // Built on the viewer's document but never added to it, so only its own element is
        // checked.
        polygon.setSVGDoc(viewer.getDimg_svg_document());
        polygon.drawingSymbol(false);
        polygon.setVisibility(false);
        polygon.setVisibility(true);
        // setVisibility(true) writes the normal style only while drawing is on; with drawing off
        // it writes the hidden style.
        assertEquals(SVGPolygon.HIDDEN_DEFAULT_STYLE, polygon.getSVGDOMElement().getAttribute("style"));
    }

}
