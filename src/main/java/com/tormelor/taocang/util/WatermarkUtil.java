/*
 * Draws one line of text as a watermark near the bottom right corner of a Canvas. Each constructor
 * builds one anti-aliased bold Paint, which the textSize and textColor setters keep in step with
 * their fields, while the text and the two margins are read afresh on each drawOnCanvas call.
 * drawOnCanvas measures the text's bounds with that Paint and subtracts width, height and margins
 * from the canvas size to place it. A null canvas is reported through the inner
 * WatermarkException.
 */
package com.tormelor.taocang.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

/**
 * 水印
 */

public class WatermarkUtil {

    /**
     * 字体大小
     */
    public static class TextSize{
        /**
         * Preset sizes for the constructor or setTextSize, in the pixel units Paint.setTextSize
         * uses.
         */
        public static final float LARGE = 40f;
        public static final float MIDDLE = 30f;
        public static final float SMALL = 20f;
        public static final float TINY = 15f;
    }

    /**
     * 文本大小
     */
    private float textSize = 30f;
    /**
     * 文本颜色
     */
    private int textColor = Color.BLACK;
    /**
     * 距离右边的距离
     */
    private int maginRight = 50;
    /**
     * 距离底部的距离
     */
    private int maginBottom = 50;
    /**
     * 内容
     */
    private String text = "";
    /**
     * textPaint
     */
    private Paint textPaint;

    /**
     * 构造
     * @param text 水印内容
     */
    public WatermarkUtil(String text) {
        this.text = text;
        // 使用默认的大小和颜色创建画笔
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setColor(textColor);
    }

    /**
     * @param text 水印内容
     * @param textSize 大小
     * @param textColor 颜色
     * @param maginBottom 底边距
     * @param maginRight 右边距
     */
    public WatermarkUtil(String text, float textSize, int textColor, int maginBottom, int maginRight) {
        this.textSize = textSize;
        this.textColor = textColor;
        this.maginBottom = maginBottom;
        this.maginRight = maginRight;
        this.text = text;
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setColor(textColor);
    }

    /**
     * 计算水印内容大小宽度
     * @return 水印内容大小宽度
     */
    private int[] parseTextSize(){
        Rect textBounds = new Rect();
        // Returns {width, height} of the tight bounds of the current text under the current paint;
        // a null text throws NullPointerException at text.length(), and an empty text gives {0,
        // 0}.
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        return new int[]{textBounds.width(), textBounds.height()};
    }

    /**
     * 绘制水印内容
     * @param canvas 画布
     * @throws WatermarkException 异常
     */
    public void drawOnCanvas(Canvas canvas) throws WatermarkException{
        if (canvas == null) {
            throw new WatermarkException(WatermarkException.CANVAS_NOT_FOUND);
        }
        int canvasWidth = canvas.getWidth();
        int canvasHeight = canvas.getHeight();

        int endX = maginRight;
        int endY = maginBottom;
        Rect textBounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        int textWidth = textBounds.width();
        int textHeight = textBounds.height();

        // Example: a 1080x1920 canvas, 200x30 text bounds and both margins 50 give x = 830 and y =
        // 1840. drawText treats y as the baseline, so the glyphs rise above it and the space under
        // them is about the text height plus maginBottom.
        int textX = canvasWidth - textWidth - endX;
        int textY = canvasHeight - textHeight - endY;
        canvas.drawText(text, textX, textY, textPaint);
    }

    /**
     * 底边距
     * @return 底边距
     */
    public int getMaginBottom() {
        return maginBottom;
    }

    /**
     *  右边距
     * @return 右边距
     */
    public int getMaginRight() {
        return maginRight;
    }

    /**
     * 内容
     * @return 内容
     */
    public String getText() {
        return text;
    }

    /**
     * 文字颜色
     * @return 文字颜色
     */
    public int getTextColor() {
        return textColor;
    }

    /**
     * 文字大小
     * @return 文字大小
     */
    public float getTextSize() {
        return textSize;
    }

    /**
     *  底边距
     * @param maginBottom 底边距
     */
    public void setMaginBottom(int maginBottom) {
        // Text and margins are read only at draw time, so their setters need no Paint update.
        this.maginBottom = maginBottom;
    }

    /**
     *  右边距
     * @param maginRight 右边距
     */
    public void setMaginRight(int maginRight) {
        this.maginRight = maginRight;
    }

    /**
     *  内容
     * @param text 内容
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     *  颜色
     * @param textColor 颜色
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        // The Paint, not the field, decides the drawn color, so it is updated too; otherwise the
        // new color would show only in getTextColor.
        textPaint.setColor(textColor);
    }

    /**
     *  大小
     * @param textSize 大小
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
        textPaint.setTextSize(textSize);
    }

    /**
     * 异常
     */
    public class WatermarkException extends Exception {

        private static final long serialVersionUID = -3387516993124229948L;

        /**
         * Message used when drawOnCanvas gets a null canvas; because this exception class is not
         * static, creating one outside WatermarkUtil needs a WatermarkUtil instance.
         */
        public static final String CANVAS_NOT_FOUND = "canvas_not_found!";

        public WatermarkException(){
            super();
        }

        public WatermarkException(String message, Throwable cause){
            super(message, cause);
        }

        public WatermarkException(String message){
            super(message);
        }
    }
}
