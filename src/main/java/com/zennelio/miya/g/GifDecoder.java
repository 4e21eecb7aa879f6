/*
 * Decodes a GIF stream into full-size frames. read checks the header, reads the screen size and
 * global color table, then walks blocks until the 0x3B trailer. A graphic control extension sets
 * delay, disposal and transparent index for the next image, and other extensions are skipped. Each
 * image block is LZW-decoded, painted onto a shared canvas after the previous frame's disposal is
 * applied, and copied into a Bitmap. All of this state lives in fields, and read never clears
 * frames, so a second read on the same instance appends to the first one's frames.
 */
package com.zennelio.miya.g;

import android.graphics.Bitmap;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * GIF89a 解码：逐帧画到整张画布上（按 disposal 处理上一帧），每帧一张 ARGB_8888 图
 */
public class GifDecoder {
	public static final int STATUS_OK = 0;
	public static final int STATUS_FORMAT_ERROR = 1;

	private DataInputStream in;
	private int width, height;
	/**
	 * gct is the global color table. canvas holds the composed ARGB screen. saved is a copy of
	 * canvas kept for disposal 3.
	 */
	private int[] gct, canvas, saved;
	private final List<GifFrame> frames = new ArrayList<GifFrame>();
	// 图形控制扩展：作用于下一帧
	private int delay, dispose, transIndex = -1;
	// 上一帧的 disposal 和区域
	private int lastDispose, lx, ly, lw, lh;

	/**
	 * Returns STATUS_OK only when at least one frame was decoded. Any exception, such as a
	 * truncated stream, becomes STATUS_FORMAT_ERROR.
	 */
	public int read(InputStream is) {
		in = new DataInputStream(new BufferedInputStream(is));
		try {
			byte[] head = new byte[6];
			in.readFully(head);
			// Only the first three letters are checked; the version letters are not.
			if (!new String(head, "US-ASCII").startsWith("GIF")) {
				return STATUS_FORMAT_ERROR;
			}
			width = readShort();
			height = readShort();
			int packed = in.readUnsignedByte();
			in.skipBytes(2); // 背景色索引、宽高比
			// The high bit of packed says whether a global color table follows.
			if ((packed & 0x80) != 0) {
				gct = readTable(packed);
			}
			// A new int array is all zero, so the canvas starts fully transparent.
			canvas = new int[width * height];
			for (int code; (code = in.readUnsignedByte()) != 0x3B;) {
				if (code == 0x2C) {
					readImage();
				} else if (code != 0x21) {
					// Any byte other than an image, extension or trailer introducer ends the read
					// with an error.
					return STATUS_FORMAT_ERROR;
				} else if (in.readUnsignedByte() == 0xF9) {
					// Skips the block size byte of the control extension.
					in.readUnsignedByte();
					int flags = in.readUnsignedByte();
					// Disposal sits in bits 2 to 4 and transparency in bit 0. For example, flags
					// 0x09 give dispose 2 with a transparent index set.
					dispose = flags >> 2 & 7;
					// GIF delays are in hundredths of a second, so 5 becomes 50 ms.
					delay = readShort() * 10;
					int t = in.readUnsignedByte();
					transIndex = (flags & 1) != 0 ? t : -1;
					// Reads the zero terminator that closes the control extension.
					readBlocks();
				} else {
					// Comment, application and plain-text extensions are read and thrown away.
					readBlocks();
				}
			}
		} catch (Exception e) {
			return STATUS_FORMAT_ERROR;
		}
		return frames.isEmpty() ? STATUS_FORMAT_ERROR : STATUS_OK;
	}

	public GifFrame[] getFrames() {
		return frames.toArray(new GifFrame[frames.size()]);
	}

	private int readShort() throws IOException {
		// A 16-bit value stored low byte first.
		return in.readUnsignedByte() | in.readUnsignedByte() << 8;
	}

	private int[] readTable(int packed) throws IOException {
		// A table has 2^(N+1) entries, where N is the low three bits. So 7 gives 256 entries and 0
		// gives 2. Each entry is made opaque.
		int[] table = new int[2 << (packed & 7)];
		for (int i = 0; i < table.length; i++) {
			table[i] = 0xFF000000 | in.readUnsignedByte() << 16 | in.readUnsignedByte() << 8 | in.readUnsignedByte();
		}
		return table;
	}

	/** 读出一串数据子块，直到长度为 0 的块 */
	private byte[] readBlocks() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int n; (n = in.readUnsignedByte()) > 0;) {
			byte[] b = new byte[n];
			in.readFully(b);
			out.write(b);
		}
		return out.toByteArray();
	}

	private void readImage() throws IOException {
		// The frame's rectangle on the screen canvas.
		int x = readShort(), y = readShort(), w = readShort(), h = readShort();
		int packed = in.readUnsignedByte();
		// A local table replaces the global one for this frame only.
		int[] ct = (packed & 0x80) != 0 ? readTable(packed) : gct;
		// The minimum code size byte comes first, then the data sub-blocks. They decode to exactly
		// w * h color indexes.
		byte[] pix = decode(in.readUnsignedByte(), readBlocks(), w * h);
		// 先按上一帧的 disposal 处理画布：2 还原为背景（透明），3 还原为上一帧之前
		if (lastDispose == 2) {
			for (int r = ly; r < Math.min(ly + lh, height); r++) {
				for (int c = lx; c < Math.min(lx + lw, width); c++) {
					// 0 is transparent black, the background this decoder uses.
					canvas[r * width + c] = 0;
				}
			}
		} else if (lastDispose == 3 && saved != null) {
			// Restores the snapshot taken before the previous frame was drawn.
			canvas = saved;
		}
		// When this frame's disposal is 3, the canvas is copied before drawing, so the next frame
		// can restore it.
		saved = dispose == 3 ? canvas.clone() : null;
		// 交错图的行按 0/8、4/8、2/4、1/2 四遍排列
		boolean interlace = (packed & 0x40) != 0;
		// For 10 interlaced rows, the passes visit rows 0 and 8, then 4, then 2 and 6, then 1, 3,
		// 5, 7 and 9. Meanwhile i walks the pixels in stream order.
		int[] start = interlace ? new int[] { 0, 4, 2, 1 } : new int[] { 0 };
		int[] step = interlace ? new int[] { 8, 8, 4, 2 } : new int[] { 1 };
		int i = 0;
		for (int p = 0; p < start.length; p++) {
			for (int r = start[p]; r < h; r += step[p]) {
				for (int c = 0; c < w; c++, i++) {
					int v = pix[i] & 0xFF;
					// Transparent pixels leave the canvas unchanged, and pixels past the screen
					// edge are clipped.
					if (v != transIndex && y + r < height && x + c < width) {
						canvas[(y + r) * width + x + c] = ct[v];
					}
				}
			}
		}
		// Each frame is the whole composed canvas at this point, not just the sub-rectangle, and
		// it carries the delay set for it.
		frames.add(new GifFrame(Bitmap.createBitmap(canvas, width, height, Bitmap.Config.ARGB_8888), delay));
		// Kept so the next image can undo this one according to its disposal.
		lastDispose = dispose;
		lx = x;
		ly = y;
		lw = w;
		lh = h;
		// Resets the control values, so a later image without its own extension gets delay 0, no
		// disposal and no transparency.
		delay = dispose = 0;
		transIndex = -1;
	}

	/** LZW 解压，得到 n 个颜色索引 */
	private static byte[] decode(int min, byte[] data, int n) {
		// For min 8: clear is 256, end is 257, the first free code is 258, and codes start 9 bits
		// wide.
		int clear = 1 << min, size = min + 1, avail = clear + 2, old = -1, first = 0;
		// 4096 entries is the 12-bit maximum LZW table.
		short[] prefix = new short[4096];
		byte[] suffix = new byte[4096], stack = new byte[4097], pix = new byte[n];
		// Root codes stand for their own index.
		for (int i = 0; i < clear; i++) {
			suffix[i] = (byte) i;
		}
		int bits = 0, datum = 0, pos = 0, p = 0;
		while (p < n) {
			// Codes are packed least significant bit first across the bytes.
			while (bits < size && pos < data.length) {
				datum |= (data[pos++] & 0xFF) << bits;
				bits += 8;
			}
			// The data ran out before a full code, so decoding stops; any pixels not reached stay
			// 0.
			if (bits < size) {
				break;
			}
			// in keeps the raw code, which becomes old at the end of this step.
			int code = datum & (1 << size) - 1, in = code, top = 0;
			datum >>= size;
			bits -= size;
			// A clear code resets the code width and the table, and the next code is treated as a
			// first code.
			if (code == clear) {
				size = min + 1;
				avail = clear + 2;
				old = -1;
				continue;
			}
			// The end-of-information code stops decoding.
			if (code == clear + 1) {
				break;
			}
			if (old == -1) {
				// A first code is always a root and is written directly.
				pix[p++] = suffix[code];
				old = first = code;
				continue;
			}
			if (code >= avail) { // 码还不在表里：上一串 + 它的首字
				stack[top++] = (byte) first;
				code = old;
			}
			// Walks the chain back to a root, pushing suffixes in reverse order.
			while (code >= clear) {
				stack[top++] = suffix[code];
				code = prefix[code];
			}
			first = suffix[code] & 0xFF;
			stack[top++] = (byte) first;
			// Once 4096 entries exist, no new ones are added and the width stays at 12 bits.
			if (avail < 4096) {
				prefix[avail] = (short) old;
				suffix[avail++] = (byte) first;
				// The width grows when the next free code reaches 2^size. For example, avail
				// reaching 512 at size 9 moves to 10 bits.
				if ((avail & (1 << size) - 1) == 0 && avail < 4096) {
					size++;
				}
			}
			// The string is popped into output in order, and stops early once n pixels are filled.
			while (top > 0 && p < n) {
				pix[p++] = stack[--top];
			}
			old = in;
		}
		return pix;
	}

	/**
	 * One decoded frame: the full-canvas bitmap and its delay in milliseconds.
	 */
	public static class GifFrame {
		public Bitmap image;
		public int delay;

		public GifFrame(Bitmap image, int delay) {
			this.image = image;
			this.delay = delay;
		}
	}
}
