package com.garlevel.fontstyle;

/**
 * Text style built by FontStyleGenerator and read by the font renderer: size (design pixels at
 * 800 high until port), typeface style, fill colour (gradient start when useGradient), shadow,
 * border (stroke) and an outer second border. A new style is plain white 24 px text.
 */
public class FontStyle {
	private int fontSize = 24;
	private int fontStyle;
	private int fontColor = 0xffffffff;
	private boolean useShadow;
	private int shadowRadious;
	private int shadowColor;
	private int shadowDx;
	private int shadowDy;
	private boolean enableBorder;
	private int borderColor;
	private int strokeSize = 2;
	private boolean reverseBorderDrawSequence;
	private boolean roundJoint;
	private boolean enableDoubleBorder;
	private int doubleBorderColor;
	private int doubleBorderStrokeSize;
	private boolean useGradient;
	private int gradientEndColor;

	/**
	 * Scales the sizes given for a screen designHeight pixels high to one screenHeight pixels
	 * high. Text is drawn smaller than its style's size, small styles less so: a size s is drawn
	 * at s / 5 + 8, so the labels the code draws fit the controls it sizes in scaled units (a 30
	 * style's "Watch & Earn" in the daily bonus's 100 px beside its icon, at 1280x800) while 18-20
	 * styles stay readable. Strokes, shadow radius and offsets are drawn at half their size.
	 */
	public void port(int designHeight, int screenHeight) {
		fontSize = scale(fontSize + 40, designHeight * 5, screenHeight);
		strokeSize = scale(strokeSize, designHeight * 2, screenHeight);
		doubleBorderStrokeSize = scale(doubleBorderStrokeSize, designHeight * 2, screenHeight);
		shadowRadious = scale(shadowRadious, designHeight * 2, screenHeight);
		shadowDx = scale(shadowDx, designHeight * 2, screenHeight);
		shadowDy = scale(shadowDy, designHeight * 2, screenHeight);
	}

	/**
	 * Rounded; a size above zero stays at least 1.
	 */
	private static int scale(int value, int designHeight, int screenHeight) {
		int scaled = Math.round(value * (float) screenHeight / designHeight);
		return (value > 0 && scaled < 1) ? 1 : scaled;
	}

	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}

	public int getFontSize() {
		return fontSize;
	}

	public void setFontStyle(int fontStyle) {
		this.fontStyle = fontStyle;
	}

	public int getFontStyle() {
		return fontStyle;
	}

	public void setFontColor(int fontColor) {
		this.fontColor = fontColor;
	}

	public int getFontColor() {
		return fontColor;
	}

	public void setUseShadow(boolean useShadow) {
		this.useShadow = useShadow;
	}

	public boolean isUseShadow() {
		return useShadow;
	}

	public void setShadowRadious(int shadowRadious) {
		this.shadowRadious = shadowRadious;
	}

	public int getShadowRadious() {
		return shadowRadious;
	}

	public void setShadowColor(int shadowColor) {
		this.shadowColor = shadowColor;
	}

	public int getShadowColor() {
		return shadowColor;
	}

	public void setShadowDx(int shadowDx) {
		this.shadowDx = shadowDx;
	}

	public int getShadowDx() {
		return shadowDx;
	}

	public void setShadowDy(int shadowDy) {
		this.shadowDy = shadowDy;
	}

	public int getShadowDy() {
		return shadowDy;
	}

	public void setEnableBorder(boolean enableBorder) {
		this.enableBorder = enableBorder;
	}

	public boolean isEnableBorder() {
		return enableBorder;
	}

	public void setBorderColor(int borderColor) {
		this.borderColor = borderColor;
	}

	public int getBorderColor() {
		return borderColor;
	}

	public void setStrokeSize(int strokeSize) {
		this.strokeSize = strokeSize;
	}

	public int getStrokeSize() {
		return strokeSize;
	}

	public void setReverseBorderDrawSequence(boolean reverseBorderDrawSequence) {
		this.reverseBorderDrawSequence = reverseBorderDrawSequence;
	}

	public boolean isReverseBorderDrawSequence() {
		return reverseBorderDrawSequence;
	}

	public void setRoundJoint(boolean roundJoint) {
		this.roundJoint = roundJoint;
	}

	public boolean isRoundJoint() {
		return roundJoint;
	}

	public void setEnableDoubleBorder(boolean enableDoubleBorder) {
		this.enableDoubleBorder = enableDoubleBorder;
	}

	public boolean isEnableDoubleBorder() {
		return enableDoubleBorder;
	}

	public void setDoubleBorderColor(int doubleBorderColor) {
		this.doubleBorderColor = doubleBorderColor;
	}

	public int getDoubleBorderColor() {
		return doubleBorderColor;
	}

	public void setDoubleBorderStrokeSize(int doubleBorderStrokeSize) {
		this.doubleBorderStrokeSize = doubleBorderStrokeSize;
	}

	public int getDoubleBorderStrokeSize() {
		return doubleBorderStrokeSize;
	}

	public void setUseGradient(boolean useGradient) {
		this.useGradient = useGradient;
	}

	public boolean isUseGradient() {
		return useGradient;
	}

	public void setGradientEndColor(int gradientEndColor) {
		this.gradientEndColor = gradientEndColor;
	}

	public int getGradientEndColor() {
		return gradientEndColor;
	}
}
