/*
 * Draws video frames held in one luminance texture with GLES 2.0 and converts them to RGB in a
 * fragment shader. createVideoTexture sizes the texture for a frame size, updateFrame uploads each
 * frame and marks it ready, and onDrawFrame draws a full-screen quad scaled by the factors that
 * setScaleMode computes. All GL work must run on the thread that owns the context. Any checked GL
 * error throws a RuntimeException.
 */
package unnamed;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

final class VideoTextureRenderer implements GLSurfaceView.Renderer {
	private static String TAG = "GLES20CyberRenderer";
	private int mProgram;
	private int maPositionHandle;
	private int maTextureHandle;
	private int maTexelUnitHandle;
	private int maVertScaleHandle;
	private int maTexLayoutHandle;
	/**
	 * Four vertices of five floats each: x, y, z, then u, v. One vertex spans 20 bytes.
	 */
	private final float[] VERTEX_DATA;
	private FloatBuffer mVertexBuffer;
	private int mTextureId;
	private int mVideoHeight;
	private int mVideoWidth;
	private int mTexHeight;
	private int mTexWidth;
	private int mScaleMode;
	private int mSurfaceHeight;
	private int mSurfaceWidth;
	private float mTexelUnit;
	private float mVertScaleX;
	private float mVertScaleY;
	private float mTexLayoutX;
	/**
	 * Height share of the texture read as the full-size plane; the rows below it are read as two
	 * half-size planes side by side. createVideoTexture leaves it at the constructor value.
	 */
	private float mTexLayoutY;
	/**
	 * True only after updateFrame has filled the current texture; until then onDrawFrame only
	 * clears.
	 */
	private boolean mFrameReady;

	private final String vss = "attribute vec3 vPosition;\nattribute vec2 vTexcoord;\nvarying vec2 texCoord;\nvarying vec2 texUCoord;\nvarying vec2 texVCoord;\nuniform float texel_unit;\nuniform vec2 vert_scale;\nuniform vec2 texlayout; \nvoid main(void)\n{\ngl_Position = vec4(vPosition, 1.0);\ngl_Position.xy *= vert_scale;\ntexCoord = vTexcoord * texlayout.xy - (vTexcoord - vec2(0.5,0.5)) * texel_unit;\ntexUCoord = vec2(0,texlayout.y) + 0.5 * texCoord - 1.5 * (vTexcoord ) * texel_unit;\ntexVCoord = vec2(0.5,0) + texUCoord; \n}\n";

	private final String fss = "precision mediump float;\nuniform sampler2D sampler;\nvarying mediump vec2 texCoord;\nvarying mediump vec2 texUCoord;\nvarying mediump vec2 texVCoord;\nvoid main(void)\n{\nlowp vec3 yuv;\nyuv.x = texture2D(sampler, texCoord).x;\nyuv.z = texture2D(sampler, texUCoord).x;\nyuv.y = texture2D(sampler, texVCoord).x;\nyuv = yuv - vec3(0.0625,0.5,0.5);\nconst mediump mat3 yuv2rgb = mat3(\n1.1643, 0, 1.2802,\n1.1643, -0.214821, -0.380589,\n1.1643,2.127982,0);\ngl_FragColor.xyz = yuv * yuv2rgb;\ngl_FragColor.w = 1.0; \n}\n";

	public VideoTextureRenderer() {
		// A triangle-strip quad over clip space. v is 1 at the bottom vertices and 0 at the top,
		// so texture row 0 appears at the top of the screen.
		this.VERTEX_DATA = new float[] { -1.0F, -1.0F, 0.0F, 0.0F, 1.0F,
				1.0F, -1.0F, 0.0F, 1.0F, 1.0F, -1.0F, 1.0F, 0.0F, 0.0F, 0.0F,
				1.0F, 1.0F, 0.0F, 1.0F, 0.0F };
		// A direct buffer in native byte order, 4 bytes per float, as glVertexAttribPointer needs.
		this.mVertexBuffer = ByteBuffer
				.allocateDirect(this.VERTEX_DATA.length * 4)
				.order(ByteOrder.nativeOrder()).asFloatBuffer();
		this.mVertexBuffer.put(this.VERTEX_DATA).position(0);

		this.mTexHeight = 0;
		this.mTexWidth = 0;
		this.mVideoWidth = 640;
		this.mVideoHeight = 480;
		this.mSurfaceHeight = 0;
		this.mSurfaceWidth = 0;
		this.mScaleMode = 1;
		this.mTexelUnit = 0.001F;
		this.mVertScaleX = this.mVertScaleY = 1.0F;
		this.mFrameReady = false;
		this.mTextureId = 0;
		this.mTexLayoutX = 1.0F;
		this.mTexLayoutY = 0.6666667F;
	}

	@Override
	public final void onDrawFrame(GL10 gl) {
		// Clears to black every frame, so the surface stays black before the first frame and after
		// a size change.
		GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);						 
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
		if (this.mFrameReady) {
			GLES20.glUseProgram(this.mProgram);
			checkGlError("glUseProgram");
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.mTextureId);

			// Each attribute offset is taken from the buffer position when its pointer is set:
			// position from float 0, texcoord from float 3, both with a 20-byte stride.
			this.mVertexBuffer.position(0);
			GLES20.glVertexAttribPointer(this.maPositionHandle, 3, GLES20.GL_FLOAT, false,
					20, this.mVertexBuffer);
			checkGlError("glVertexAttribPointer maPosition");
			this.mVertexBuffer.position(3);
			GLES20.glEnableVertexAttribArray(this.maPositionHandle);
			checkGlError("glEnableVertexAttribArray maPositionHandle");
			GLES20.glVertexAttribPointer(this.maTextureHandle, 2, GLES20.GL_FLOAT, false,
					20, this.mVertexBuffer);
			checkGlError("glVertexAttribPointer maTextureHandle");
			GLES20.glEnableVertexAttribArray(this.maTextureHandle);
			checkGlError("glEnableVertexAttribArray maTextureHandle");

			// Uniforms are sent again every frame, so changes from setScaleMode or
			// createVideoTexture show on the next draw.
			GLES20.glUniform1f(this.maTexelUnitHandle, this.mTexelUnit);
			GLES20.glUniform2f(this.maVertScaleHandle, this.mVertScaleX,
					this.mVertScaleY);
			GLES20.glUniform2f(this.maTexLayoutHandle, this.mTexLayoutX,
					this.mTexLayoutY);
			GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
			checkGlError("glDrawArrays");
		}
	}

	@Override
	public final void onSurfaceChanged(GL10 gl, int width,
			int height) {
		GLES20.glViewport(0, 0, width, height);
		this.mSurfaceWidth = width;
		this.mSurfaceHeight = height;
		setScaleMode(this.mScaleMode);
	}

	@Override
	public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
		int program = 0;
		// The vertex shader scales the quad by vert_scale and derives three coordinates. The first
		// is the full-size plane from texlayout and texel_unit, the second comes from below
		// texlayout.y at half scale, and the third lies half a texture width right of the second.
		int vertexShader = compileShader(GLES20.GL_VERTEX_SHADER,
				"attribute vec3 vPosition;\nattribute vec2 vTexcoord;\nvarying vec2 texCoord;\nvarying vec2 texUCoord;\nvarying vec2 texVCoord;\nuniform float texel_unit;\nuniform vec2 vert_scale;\nuniform vec2 texlayout; \nvoid main(void)\n{\ngl_Position = vec4(vPosition, 1.0);\ngl_Position.xy *= vert_scale;\ntexCoord = vTexcoord * texlayout.xy - (vTexcoord - vec2(0.5,0.5)) * texel_unit;\ntexUCoord = vec2(0,texlayout.y) + 0.5 * texCoord - 1.5 * (vTexcoord ) * texel_unit;\ntexVCoord = vec2(0.5,0) + texUCoord; \n}\n");
		int fragmentShader;
		if (vertexShader != 0) {
			// The fragment shader reads the luminance at the three coordinates into yuv.x, yuv.z
			// and yuv.y, subtracts fixed offsets, multiplies by yuv2rgb and sets alpha to 1.
			fragmentShader = compileShader(GLES20.GL_FRAGMENT_SHADER,
					"precision mediump float;\nuniform sampler2D sampler;\nvarying mediump vec2 texCoord;\nvarying mediump vec2 texUCoord;\nvarying mediump vec2 texVCoord;\nvoid main(void)\n{\nlowp vec3 yuv;\nyuv.x = texture2D(sampler, texCoord).x;\nyuv.z = texture2D(sampler, texUCoord).x;\nyuv.y = texture2D(sampler, texVCoord).x;\nyuv = yuv - vec3(0.0625,0.5,0.5);\nconst mediump mat3 yuv2rgb = mat3(\n1.1643, 0, 1.2802,\n1.1643, -0.214821, -0.380589,\n1.1643,2.127982,0);\ngl_FragColor.xyz = yuv * yuv2rgb;\ngl_FragColor.w = 1.0; \n}\n");
			if (fragmentShader != 0) {
				program = GLES20.glCreateProgram();
				if (program != 0) {
					GLES20.glAttachShader(program, vertexShader);
					checkGlError("glAttachShader");
					GLES20.glAttachShader(program, fragmentShader);
					checkGlError("glAttachShader");
					GLES20.glLinkProgram(program);
					int[] linkStatus = new int[1];
					GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
					// Any status other than GL_TRUE, which is 1, logs the info log and leaves
					// mProgram at 0.
					if (linkStatus[0] != 1) {
						Log.e(TAG, "Could not link program: ");
						Log.e(TAG, GLES20.glGetProgramInfoLog(program));
						GLES20.glDeleteProgram(program);
						program = 0;
					}
				}
			}
		}

		this.mProgram = program;
		if (this.mProgram != 0) {
			this.maPositionHandle = GLES20.glGetAttribLocation(this.mProgram,
					"vPosition");
			checkGlError("glGetAttribLocation aPosition");
			// A location of -1 means the name is not an active input of the linked program, so
			// this throws instead of drawing with a bad handle.
			if (this.maPositionHandle == -1) {
				throw new RuntimeException(
						"Could not get attrib location for aPosition");
			}
			this.maTextureHandle = GLES20.glGetAttribLocation(this.mProgram,
					"vTexcoord");
			checkGlError("glGetAttribLocation aTextureCoord");
			if (this.maTextureHandle == -1) {
				throw new RuntimeException(
						"Could not get attrib location for aTextureCoord");
			}

			this.maVertScaleHandle = GLES20.glGetUniformLocation(this.mProgram,
					"vert_scale");
			checkGlError("glGetUniformLocation vert_scale");
			if (this.maVertScaleHandle == -1) {
				throw new RuntimeException(
						"Could not get attrib location for uniform vert_scale");
			}
			this.maTexelUnitHandle = GLES20.glGetUniformLocation(this.mProgram,
					"texel_unit");
			checkGlError("glGetUniformLocation texel unit");
			if (this.maTexelUnitHandle == -1) {
				throw new RuntimeException(
						"Could not get attrib location for uniform texel unit");
			}
			this.maTexLayoutHandle = GLES20.glGetUniformLocation(this.mProgram,
					"texlayout");
			checkGlError("glGetUniformLocation texlayout");
			if (this.maTexLayoutHandle == -1) {
				throw new RuntimeException(
						"Could not get attrib location for uniform texlayout");
			}
		}
	}

	public final void setScaleMode(int scaleMode) {
		// Before onSurfaceChanged the surface size is 0, so these float divisions give NaN or
		// infinity without throwing; onSurfaceChanged reapplies the mode once the size is known.
		float surfaceRatio = this.mSurfaceHeight * 1.0F / this.mSurfaceWidth;
		float videoRatio = this.mVideoHeight * 1.0F / this.mVideoWidth;
		float scaleY;
		float scaleX;
		switch (scaleMode) {
		case 0:// video size in pixels
			// Example: 640x480 on a 1280x720 surface gives 0.5 by about 0.667, so the quad covers
			// exactly 640 by 480 surface pixels.
			scaleX = this.mVideoWidth * 1.0F / this.mSurfaceWidth;
			scaleY = this.mVideoHeight * 1.0F / this.mSurfaceHeight;
			break;
		case 1:// fit inside the surface, keeping the video aspect ratio
			// Example: 640x480 on a 1080x1920 surface gives videoRatio 0.75 and surfaceRatio about
			// 1.78. So scaleY is about 0.42 and scaleX is 1: the picture spans the width and keeps
			// its shape.
			if (videoRatio > surfaceRatio) {
				scaleX = surfaceRatio / videoRatio;
				scaleY = 1.0F;
			} else {
				scaleY = videoRatio / surfaceRatio;
				scaleX = 1.0F;
			}
			break;
		case 2:
			// These are the inverse factors, so one axis exceeds 1 and the quad overflows the
			// viewport. For the same 640x480 video on 1080x1920, scaleX is about 2.37 and the
			// sides are cut off.
			if (videoRatio > surfaceRatio) {
				scaleY = videoRatio / surfaceRatio;
				scaleX = 1.0F;
			} else {
				scaleX = surfaceRatio / videoRatio;
				scaleY = 1.0F;
			}
			break;
		case 3:
			// Modes 3 to 5 ignore the video size. They fit a fixed height-to-width ratio of 0.8,
			// 0.75 or 0.5625 inside the surface, the way mode 1 fits the video's ratio.
			if (0.8F > surfaceRatio) {
				scaleX = surfaceRatio / 0.8F;
				scaleY = 1.0F;
			} else {
				scaleY = 0.8F / surfaceRatio;
				scaleX = 1.0F;
			}
			break;
		case 4:
			if (0.75F > surfaceRatio) {
				scaleX = surfaceRatio / 0.75F;
				scaleY = 1.0F;
			} else {
				scaleY = 0.75F / surfaceRatio;
				scaleX = 1.0F;
			}
			break;
		case 5:
			if (0.5625F > surfaceRatio) {
				scaleX = surfaceRatio / 0.5625F;
				scaleY = 1.0F;
			} else {
				scaleY = 0.5625F / surfaceRatio;
				scaleX = 1.0F;
			}
			break;
		case 6:// stretch over the whole surface
			scaleX = 1.0F;
			scaleY = scaleX;
			break;
		// Other values are treated like mode 1, but mScaleMode still stores the value passed.
		default:
			if (videoRatio > surfaceRatio) {
				scaleX = surfaceRatio / videoRatio;
				scaleY = 1.0F;
			} else {
				scaleY = videoRatio / surfaceRatio;
				scaleX = 1.0F;
			}
			break;
		}

		this.mVertScaleX = scaleX;
		this.mVertScaleY = scaleY;
		this.mScaleMode = scaleMode;
	}

	public final void createVideoTexture(int width, int height,
			ByteBuffer buffer) {
		int[] textures = new int[1];
		// The texture of an earlier size goes first.
		if (this.mTextureId != 0) {
			GLES20.glDeleteTextures(1, new int[] { this.mTextureId }, 0);
		}
		GLES20.glGenTextures(1, textures, 0);
		this.mTextureId = textures[0];
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.mTextureId);
		GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
		GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
		this.mVideoWidth = width;
		this.mVideoHeight = height;
		// width rounded up to a multiple of 32, height with room for the chroma planes
		this.mTexWidth = (width + 31 >> 5 << 5);
		// Example: a 650x480 video gives mTexWidth (681 >> 5) << 5 = 672 and mTexHeight 240 + 480
		// = 720; a height of 481 gives 241 + 481 = 722.
		this.mTexHeight = (height + 1 >> 1) + height;
		// buffer needs at least mTexWidth * mTexHeight bytes, one byte per texel. Rows are a
		// multiple of 32 bytes, so the default 4-byte unpack alignment adds no padding.
		GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, this.mTexWidth, this.mTexHeight, 0,
				GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, buffer);
		checkGlError("create vp texture");
		Log.e(TAG, "VidWidth: " + this.mVideoWidth + "VidHeight:"
				+ this.mVideoHeight);
		Log.e(TAG, "TexWidth: " + this.mTexWidth + "TexHeight:"
				+ this.mTexHeight);
		// For example, 650 / 672 is about 0.967, so the shader reads only the columns that hold
		// video data.
		this.mTexLayoutX = (this.mVideoWidth * 1.0F / this.mTexWidth);
		// For 720 texture rows the unit is 1/720, about 0.00139; heights above 2048 fall back to
		// 0.001.
		if (this.mTexHeight >= 0 && this.mTexHeight <= 2048) {
			this.mTexelUnit = 1.0F / this.mTexHeight;
		} else {
			this.mTexelUnit = 0.001F;
		}
		setScaleMode(this.mScaleMode);
		// Cleared so nothing is drawn from the new texture until updateFrame fills it.
		this.mFrameReady = false;
	}

	public final void updateFrame(ByteBuffer buffer) {
		if (buffer != null) {
			// Replaces the whole texture, padding included, from the start of buffer, after
			// resetting its position to 0. A null buffer is ignored and leaves mFrameReady
			// unchanged.
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.mTextureId);
			buffer.position(0);
			GLES20.glTexSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, this.mTexWidth,
					this.mTexHeight, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, buffer);
			checkGlError("update vp texture");
			this.mFrameReady = true;
		}
	}

	/**
	 * Returns the shader handle, or 0 when creation or compilation fails; a failed shader is
	 * logged and deleted first, and callers treat 0 as failure.
	 */
	private static int compileShader(int type, String source) {
		int shader = GLES20.glCreateShader(type);
		if (shader != 0) {
			GLES20.glShaderSource(shader, source);
			GLES20.glCompileShader(shader);
			int[] compileStatus = new int[1];
			GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compileStatus, 0);
			if (compileStatus[0] == 0) {
				Log.e(TAG, "Could not compile shader " + type + ":");
				Log.e(TAG, GLES20.glGetShaderInfoLog(shader));
				GLES20.glDeleteShader(shader);
				shader = 0;
			}
		}
		return shader;
	}

	/**
	 * Reads one error from the GL error queue and throws on any nonzero code, which aborts the
	 * calling callback.
	 */
	private static void checkGlError(String op) {
		int error = GLES20.glGetError();
		if (error != 0) {
			Log.e(TAG, op + ": glError " + error);
			throw new RuntimeException(op + ": glError " + error);
		}
	}
}
