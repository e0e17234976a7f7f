/*
 * Draws a numeric image captcha and later checks user input against it. createBitmap picks a new
 * random code, keeps it in the code field, and draws each digit at a cursor that moves right, with
 * random color, boldness and skew; it then adds random coloured lines. isCorrect compares input
 * with the last code drawn. The single shared instance keeps the cursor and the code between
 * calls, so each createBitmap replaces the previous answer.
 */
package com.weldetec.gold.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.security.SecureRandom;
import java.util.Random;

/**
 * 图形验证码生成器
 */
public class CaptchaGenerator {
	// 单例
	private static CaptchaGenerator instance;
	// 数字集合
	private static final char[] DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9' };
	// 图片宽度
	private int width = 100;
	// 图片高度
	private int height = 40;
	// 文字间隔
	private int x = 10;
	/**
	 * Used as the paint's text size for every digit.
	 */
	private int fontHeight = 25;
	// 控制坐标之间间隔
	private int codeX = 15;
	private int codeYOffset = 15;
	private int codeY = 20;
	// 验证码内容
	private String code;
	// 验证码长度
	private int codeLength = 4;
	// 背景干扰线条数
	private int lineNum = 10;

	// 随机数生成器
	private Random random = new SecureRandom();

	/**
	 * 产生随机颜色
	 */
	private int randomColor(int rate) {
		// rate divides each channel: rate 1 keeps the full 0–255 range, while rate 2 would limit
		// channels to 0–127 for darker colours.
		int red = random.nextInt(256) / rate;
		int green = random.nextInt(256) / rate;
		int blue = random.nextInt(256) / rate;
		return Color.rgb(red, green, blue);
	}

	/**
	 * 产生随机颜色
	 */
	private int randomColor() {
		return randomColor(1);
	}

	/**
	 * 产生随机验证码
	 */
	private String generateCode() {
		StringBuilder buffer = new StringBuilder();
		for (int i = 0; i < codeLength; i++) {
			buffer.append(DIGITS[random.nextInt(DIGITS.length)]);
		}
		return buffer.toString();
	}

	/**
	 * 画干扰线
	 */
	private void drawLine(Canvas canvas, Paint paint) {
		int color = randomColor();
		int startX = random.nextInt(width);
		int startY = random.nextInt(height);
		int stopX = random.nextInt(width);
		int stopY = random.nextInt(height);
		paint.setStrokeWidth(1);
		paint.setColor(color);
		canvas.drawLine(startX, startY, stopX, stopY, paint);
	}

	/**
	 * 设置文字画笔样式
	 */
	private void setupText(Paint paint) {
		paint.setColor(randomColor());
		paint.setFakeBoldText(random.nextBoolean());
		// nextInt(11)/10 gives a skew from 0.0 to 1.0 in steps of 0.1; the random sign then widens
		// the range to -1.0 to 1.0.
		float skewX = random.nextInt(11) / 10f;
		skewX = random.nextBoolean() ? skewX : -skewX;
		paint.setTextSkewX(skewX);
	}

	/**
	 * 当前文字绘制坐标
	 */
	private int cx = 0;
	private int cy = 30;

	/**
	 * 计算下一个文字的绘制位置
	 */
	private void setupCursor() {
		// Each digit moves right by x (10) plus 0–14. Starting from 0, the first digit lands at
		// 10–24, and four digits reach at most 96 inside the 100-pixel width.
		cx += x + random.nextInt(codeX);
		if (cx < 0) {
			cx = 0;
		}
		// The baseline is fixed at 30 within the 40-pixel height.
		cy = 30;
	}

	/**
	 * 单例
	 */
	public static CaptchaGenerator getInstance() {
		if (instance == null) {
			instance = new CaptchaGenerator();
		}
		return instance;
	}

	/**
	 * 创建验证码
	 */
	public Bitmap createBitmap() {
		// The cursor is reset so each new image starts its digits from the left edge again.
		cx = 0;
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);// 用来作图的
		this.code = generateCode();
		canvas.drawColor(Color.parseColor("#fff0f0f0"));
		Paint paint = new Paint();
		paint.setTextSize(fontHeight);
		// 设置文字内容
		for (int i = 0; i < this.code.length(); i++) {
			setupText(paint);
			setupCursor();
			canvas.drawText(this.code.charAt(i) + "", cx, cy, paint);
		}
		// 添加干扰线
		for (int i = 0; i < lineNum; i++) {
			drawLine(canvas, paint);
		}
		// 保存
		canvas.save(Canvas.ALL_SAVE_FLAG);
		canvas.restore();
		return bitmap;
	}

	/**
	 * 检查是否正确
	 */
	public boolean isCorrect(String content) {
		// This is an exact, case-sensitive match. createBitmap must have run first, since code is
		// null until then.
		return code.equals(content);
	}
}
