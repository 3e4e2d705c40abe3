package net.aldazo.jmagine;

import java.awt.FlowLayout;
import java.util.HashMap;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Status area at the bottom of the {@link Jmagine} component: a row of components, each kept under a key.
 */
public class StatusBar extends JPanel {

    private HashMap<String, JComponent> fields;

    public StatusBar() {
        super(new FlowLayout(FlowLayout.LEFT, 10, 2));
        fields = new HashMap<String, JComponent>();
    }

    /**
     * Adds a component at the end of the row.
     *
     * @param key       the key the component is kept under
     * @param component the component to show
     */
    public void addComponent(String key, JComponent component) {
        fields.put(key, component);
        add(component);
    }

    public HashMap<String, JComponent> getFields() {
        return fields;
    }

}
