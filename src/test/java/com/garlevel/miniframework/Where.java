package com.garlevel.miniframework;

/** Test helper: where a laid-out control stands on the screen. */
public class Where {

    /** The screen point at the centre of the control: {x, y}. */
    public static int[] centre(Control c) {
        int x = c.x + c.width / 2, y = c.y + c.height / 2;
        for (Container p = c.parent; p != null; p = p.parent) {
            x += p.x;
            y += p.y;
            x -= p.scrollX;
            y -= p.scrollY;
        }
        return new int[] { x, y };
    }
}
