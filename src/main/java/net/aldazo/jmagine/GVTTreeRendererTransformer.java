package net.aldazo.jmagine;

import java.awt.geom.AffineTransform;

import org.apache.batik.swing.JSVGCanvas;
import org.apache.batik.swing.gvt.GVTTreeRendererAdapter;
import org.apache.batik.swing.gvt.GVTTreeRendererEvent;

/**
 * Keeps a {@link JSVGCanvas} rendering with the transform it holds, the scale of the {@link Jmagine} component.
 */
public class GVTTreeRendererTransformer extends GVTTreeRendererAdapter {

    private JSVGCanvas svg_canvas;

    private AffineTransform transform;

    /**
     * @param svg_canvas the canvas to transform
     * @param transform  the rendering transform to start from
     */
    public GVTTreeRendererTransformer(JSVGCanvas svg_canvas, AffineTransform transform) {
        this.svg_canvas = svg_canvas;
        this.transform = transform;
    }

    /**
     * Makes the canvas render at this scale.
     *
     * @param scale the scale for both axes
     */
    public void setScale(float scale) {
        transform = AffineTransform.getScaleInstance(scale, scale);
        svg_canvas.setRenderingTransform(transform);
    }

    /**
     * A rendering done with another transform, such as the one the canvas computes when it loads or resizes,
     * is done again with the transform held here.
     */
    @Override
    public void gvtRenderingCompleted(GVTTreeRendererEvent e) {
        if (!transform.equals(svg_canvas.getRenderingTransform())) {
            svg_canvas.setRenderingTransform(transform);
        }
    }

}
