/*
 * Opens a Swing window that shows an image in a Jmagine viewer and drives it through a short
 * scripted sequence of symbol operations. It adds an arrow, a polygon and a second arrow, rescales
 * the view, waits two seconds, hides the first arrow, and then creates a group "toto" holding a
 * third arrow.
 */
package net.aldazo.jmagine.test;

import java.awt.Color;
import java.awt.Point;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import net.aldazo.jmagine.Jmagine;
import net.aldazo.jmagine.svgsymbol.SVGArrow;
import net.aldazo.jmagine.svgsymbol.SVGPolygon;
import net.aldazo.jmagine.svgsymbol.SVGSymbol;

public class MainTest {

    private JFrame f;

    public MainTest() {
	this.init();
    }

    public void init() {
	f = new JFrame("net.aldazo.jmagine.test.MainTest");
	f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

	// The image path comes from the jmagine.image system property, with a fixed local file as the
	// fallback.
	String image_filename = System.getProperty("jmagine.image", "/media/datadisk/LabelMe/LabelMe-jul2009/database/images/05june05_static_indoor/p1010843.jpg");
    
	Jmagine p = new Jmagine(image_filename);
	p.getSvg_canvas().setBackground(new Color(238, 238, 238));
	f.getContentPane().add(p);
	
	SVGSymbol s0 = new SVGArrow(0, 0, 100, 100, 0, 10, 50, 0);
	s0.setGroupId("arrow0");
	p.pushSVGSymbol(s0, null);
	
	f.setSize(512, 512);
	f.setLocationRelativeTo(null);
	f.setVisible(true);
	
	ArrayList<Point> poly = new ArrayList<Point>();
	poly.add(new Point(128, 128));
	poly.add(new Point(100, 100));
	poly.add(new Point(140, 100));
	SVGSymbol s1 = new SVGPolygon(poly);
	p.addSVGSymbol(s1, null);
	
	SVGSymbol s2 = new SVGArrow(250, 30, 6, 45, 96, 30, 150, 0);
	s2.setGroupId("arrow1");
	p.addSVGSymbol(s2, null);
	
	p.updateScaleToComponentSize();

	try {
	    // Blocks the calling thread for two seconds after the frame is shown, so that hiding
	    // "arrow0" happens visibly later than the first drawing.
	    Thread.sleep(2000);
	}
	catch (InterruptedException e) {
	    e.printStackTrace();
	}
	
	// Finds the symbol by the group id "arrow0" set on s0 above.
	p.setVisibilityForSymbol("arrow0", false);
	
	p.addSVGGroup("toto");
	SVGSymbol s3 = new SVGArrow(35, 45, 2, 87, 241, 475, 55, 6);
	s3.setGroupId("arrow2");	
	p.addSVGSymbol(s3, "toto");    
	
    }

    public static void main(String[] args) {
	try {
	    UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
	}
	catch (ClassNotFoundException e) {
	    e.printStackTrace();
	}
	catch (InstantiationException e) {
	    e.printStackTrace();
	}
	catch (IllegalAccessException e) {
	    e.printStackTrace();
	}
	catch (UnsupportedLookAndFeelException e) {
	    e.printStackTrace();
	}

	new MainTest();
    }

}
