/*
 * Lays out and draws one rounded message box of wrapped text. setMessege places the box, wraps the
 * text with the shared font and derives the box size from the line count. paintFtueMessge then
 * fills the box, draws the stored lines and strokes the border, so setMessege must run first to
 * give it lines and a height.
 */
package com.garlevel.mancala.chat;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.miniframework.Util;

public class ChatMessege{
        String messege[];
        int messegeBoxColor = 0xFFFFFFFF; 
        int border = 0xCC000000;
        /**
         * staticWidth is the fixed base width; width starts equal to it and is recomputed by
         * setMessege.
         */
        int x_pos,y_pos, staticWidth = Util.getScaleValue(50, Constants.X_SCALE), width = Util.getScaleValue(50, Constants.X_SCALE);
                int height,messegePadding = Util.getScaleValue(2, Constants.Y_SCALE);
                
                public void setX_pos(int x_pos) {
                        this.x_pos = x_pos;
                }
                
                public void setY_pos(int y_pos) {
                        this.y_pos = y_pos;
                }
                
                public void setMessege(String messges, int x, int y) {
                        x_pos = x;
                        y_pos = y;
                        // The box is padded on both sides, so with a scaled width of 50 and
                        // padding of 2 the box is 54 wide.
                        width = staticWidth + (messegePadding << 1);
                        MancalaCanvas.GFONT_NOTO_SNSUI.setColor(4);
                        // Text wraps to staticWidth minus twice the padding, which with the same
                        // numbers is 46, leaving 4 on each side inside the 54-wide box.
                        String[] messege = MancalaCanvas.GFONT_NOTO_SNSUI.getBoxString(messges, staticWidth - (messegePadding << 1), -1);
                        // Height grows with the wrapped line count; for example, 3 lines of a
                        // 20-pixel font with padding 2 give 62.
                        height = ( MancalaCanvas.GFONT_NOTO_SNSUI.getFontHeight() * messege.length) + messegePadding;
                        this.messege = messege;
                }

                public void paintFtueMessge(Canvas canvas, Paint paint){
                        paint.setColor(messegeBoxColor);
                        GraphicsUtil.fillRoundRect(x_pos, y_pos, width, height, canvas, paint);
                        
                        // Clearing the paint drops the fill color before the text is drawn, and
                        // the flags smooth the glyphs.
                        paint.reset();
                        paint.setAntiAlias(true);
                        paint.setFilterBitmap(true);
                        paint.setDither(true);
                        
                        MancalaCanvas.GFONT_NOTO_SNSUI.setColor(4);
                        MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas, messege, x_pos, y_pos , width, height, 272, paint);
                        
                        // The border is stroked last so it lies over both the fill and the text.
                        paint.setColor(border);
                        GraphicsUtil.drawRoundRect(x_pos, y_pos, width , height, canvas, paint);
                }
}
