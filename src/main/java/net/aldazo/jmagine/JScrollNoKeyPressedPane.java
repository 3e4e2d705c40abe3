package net.aldazo.jmagine;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;

import javax.swing.JScrollPane;
import javax.swing.JViewport;

/**
 * Scroll pane whose mouse wheel scrolls only while no key is pressed, so that Ctrl + wheel is left to the zoom of
 * {@link Jmagine}. As the mouse listener of its view, it pans the view when the mouse is dragged.
 */
public class JScrollNoKeyPressedPane extends JScrollPane implements MouseListener, MouseMotionListener {

    private static final int KEYS_DOWN_MASK = InputEvent.SHIFT_DOWN_MASK | InputEvent.CTRL_DOWN_MASK
            | InputEvent.ALT_DOWN_MASK | InputEvent.ALT_GRAPH_DOWN_MASK | InputEvent.META_DOWN_MASK;

    private boolean key_pressed;

    private Point press_point;

    @Override
    protected void processMouseWheelEvent(MouseWheelEvent e) {
        // The scroll pane's own wheel listener asks isWheelScrollingEnabled while this event is dispatched.
        key_pressed = (e.getModifiersEx() & KEYS_DOWN_MASK) != 0;
        super.processMouseWheelEvent(e);
    }

    @Override
    public boolean isWheelScrollingEnabled() {
        return !key_pressed && super.isWheelScrollingEnabled();
    }

    @Override
    public void mousePressed(MouseEvent e) {
        press_point = e.getPoint();
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        // The points are in view coordinates, so the pressed point stays under the pointer while the view moves.
        JViewport viewport = getViewport();
        Point position = viewport.getViewPosition();
        Dimension view_size = viewport.getViewSize();
        Dimension extent_size = viewport.getExtentSize();
        position.translate(press_point.x - e.getX(), press_point.y - e.getY());
        position.x = Math.max(0, Math.min(position.x, view_size.width - extent_size.width));
        position.y = Math.max(0, Math.min(position.y, view_size.height - extent_size.height));
        viewport.setViewPosition(position);
    }

    @Override
    public void mouseClicked(MouseEvent e) {
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }

    @Override
    public void mouseMoved(MouseEvent e) {
    }

}
