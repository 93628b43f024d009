/*
 * Sets up an OpenGL ES 2.0 pipeline in the constructor. It creates a pbuffer-backed EGL context,
 * then a second context that shares its objects and draws to a window surface built from the
 * caller's Surface. It also builds a shader program that samples an external OES texture, and a
 * SurfaceTexture and Surface pair wrapping that texture, so frames written to surface arrive
 * through onFrameAvailable. A render HandlerThread and a single-thread executor are started too.
 * If any step throws, releaseAfterFailure destroys whichever EGL objects already exist and stops
 * both threads before the exception is rethrown.
 */
package app.egl;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Surface;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import screenrecord.VideoCallbackHolder;

public final class OffscreenRenderer implements SurfaceTexture.OnFrameAvailableListener {
    public int mode;
    public boolean released;
    public long timestamp;
    public final HandlerThread renderThread;
    public VideoCallbackHolder callback;
    public final ExecutorService executor;
    public final Handler handler;
    /**
     * Set true at construction and again by onFrameAvailable each time the SurfaceTexture receives
     * a frame.
     */
    public boolean frameAvailable;
    public long lastFrameTime;
    /**
     * Integer milliseconds per frame, taken from rate by integer division; for example, a rate of
     * 30 gives 1000 / 30 = 33.
     */
    public final int frameIntervalMs;
    public final int frameRate;
    public final Surface surface;
    public final SurfaceTexture texture;
    public final ShaderProgram shaderState;
    public EGLDisplay display;
    public EGLContext eglContext;
    /**
     * Second context, created with the window config and sharing objects with eglContext.
     */
    public EGLContext renderContext;
    public EGLSurface pbufferSurface;
    public EGLSurface windowSurface;

    public OffscreenRenderer(Surface window, int width, int height, int rate) {
        // The EGL fields start at the EGL "no object" values so that releaseAfterFailure can tell
        // which objects were really created.
        display = EGL14.EGL_NO_DISPLAY;
        renderContext = eglContext = EGL14.EGL_NO_CONTEXT;
        windowSurface = pbufferSurface = EGL14.EGL_NO_SURFACE;
        frameAvailable = true;
        lastFrameTime = 0L;
        renderThread = new HandlerThread("VideoStream");
        new Handler(Looper.getMainLooper()) {
            @Override
            public final void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0 && OffscreenRenderer.this.callback != null) {
                    Object obj = msg.obj;
                    if (obj != null) {
                        Bitmap resource = (Bitmap) obj;
                    }
                }
            }
        };
        // Created before the try block, so releaseAfterFailure can always shut it down, whichever
        // step failed.
        executor = Executors.newSingleThreadExecutor();
        try {
        mode = 1;
        // Started before getLooper(), because an unstarted HandlerThread has no Looper to give.
        renderThread.start();
        handler = new Handler(renderThread.getLooper());

        frameRate = rate;
        // A rate of 0 throws ArithmeticException here; it is a RuntimeException, so the catch
        // still runs, and the EGL teardown is skipped because display is still EGL_NO_DISPLAY.
        frameIntervalMs = 1000 / rate;
        // 0 is EGL_DEFAULT_DISPLAY, the device's default display connection.
        EGLDisplay eglDisplay = EGL14.eglGetDisplay(0);
        display = eglDisplay;
        if (eglDisplay == EGL14.EGL_NO_DISPLAY)
            throw new RuntimeException("unable to get EGL14 display");
        int[] version = new int[2];
        // The major version is written to version[0] and the minor version to version[1].
        boolean initialized = EGL14.eglInitialize(display, version, 0, version, 1);

        // Config used for the context and the window surface; stays null if none is found
        EGLConfig windowConfig = null;
        if (!initialized) {
            // Cleared so that releaseAfterFailure's null check skips teardown and eglTerminate on
            // a display that never initialized.
            display = null;
            throw new RuntimeException("unable to initialize EGL14");
        }

        // Config for the offscreen pbuffer
        int[] pbufferAttribs = new int[]{
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT,
                EGL14.EGL_NONE
        };
        EGLConfig[] pbufferConfigs = new EGLConfig[1];
        // Asks for one config with 8-bit RGBA that can render ES 2.0 and back a pbuffer; it is
        // used for eglContext and the pbuffer surface.
        if (!EGL14.eglChooseConfig(display, pbufferAttribs, 0, pbufferConfigs, 0, pbufferConfigs.length, new int[1], 0))
            throw new RuntimeException("unable to find RGB888+recordable ES2 EGL config");

        // Same color and ES 2.0 needs but no surface-type limit; the first EGL_NONE ends the list,
        // so the entries after it are ignored.
        int[] windowAttribs = new int[]{
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_NONE, 0,
                EGL14.EGL_NONE
        };
        EGLConfig[] windowConfigs = new EGLConfig[1];
        // A failed choice is only logged; windowConfig stays null and is passed as is to the
        // second context and the window surface.
        if (!EGL14.eglChooseConfig(display, windowAttribs, 0, windowConfigs, 0, windowConfigs.length, new int[1], 0)) {
            Log.w("EncodeDecodeSurface", "unable to find RGB8888 / 2 EGLConfig");
        } else {
            windowConfig = windowConfigs[0];
        }

        int[] contextAttribs = new int[]{
                EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
                EGL14.EGL_NONE
        };
        // Created with no share context; EGL_CONTEXT_CLIENT_VERSION 2 asks for OpenGL ES 2.0.
        eglContext = EGL14.eglCreateContext(display, pbufferConfigs[0], EGL14.EGL_NO_CONTEXT, contextAttribs, 0);
        // checkEglError only logs and never throws, so the explicit check that follows is what
        // stops construction.
        checkEglError("eglCreateContext");
        EGLContext sharedContext = eglContext;
        if (sharedContext == null)
            throw new RuntimeException("null context");

        // Passing eglContext as the share context lets textures and programs created under
        // eglContext also be used from renderContext.
        renderContext = EGL14.eglCreateContext(display, windowConfig, sharedContext, contextAttribs, 0);
        checkEglError("eglCreateContext");
        if (renderContext == null)
            throw new RuntimeException("null context2");

        int[] surfaceAttribs = new int[]{
                EGL14.EGL_WIDTH, width,
                EGL14.EGL_HEIGHT, height,
                EGL14.EGL_NONE
        };
        // The pbuffer is width by height, the same size given to the SurfaceTexture buffer below.
        pbufferSurface = EGL14.eglCreatePbufferSurface(display, pbufferConfigs[0], surfaceAttribs, 0);
        checkEglError("eglCreatePbufferSurface");
        if (pbufferSurface == null)
            throw new RuntimeException("surface was null");

        surfaceAttribs = new int[]{
                EGL14.EGL_NONE
        };
        // The caller's Surface becomes the target of this EGL window surface.
        windowSurface = EGL14.eglCreateWindowSurface(display, windowConfig, window, surfaceAttribs, 0);
        checkEglError("eglCreateWindowSurface");
        if (windowSurface == null)
            throw new RuntimeException("surface was null");

        // The pbuffer context must be current on this thread, since every GL call below (shader
        // compile, program link, texture creation) needs one and creates its objects in
        // eglContext.
        if (!EGL14.eglMakeCurrent(display, pbufferSurface, pbufferSurface, eglContext))
            throw new RuntimeException("eglMakeCurrent failed");

        this.shaderState = new ShaderProgram();
        shaderState.stMatrix = new float[16];
        shaderState.mvpMatrix = new float[16];
        // This value is replaced by the generated texture name once the texture exists.
        shaderState.textureId = -12345;
        // The identity MVP matrix passes positions through unchanged; stMatrix is left all zeros
        // here.
        Matrix.setIdentityM(shaderState.mvpMatrix, 0);

        // Transforms each vertex by uMVPMatrix and each texture coordinate by uSTMatrix before
        // passing it to the fragment stage.
        String vertexSource = "uniform mat4 uMVPMatrix;\nuniform mat4 uSTMatrix;\nattribute vec4 aPosition;\nattribute vec4 aTextureCoord;\nvarying vec4 vTextureCoord;\nvoid main() {\n    gl_Position = uMVPMatrix * aPosition;\n    vTextureCoord = uSTMatrix * aTextureCoord;\n}\n";
        int vertexShader = GlUtils.compileShader(35633, vertexSource);
        int program;
        // Each step runs only if the one before it produced a nonzero handle; any failure leaves
        // program at 0, which the check after this block turns into an exception.
        if (vertexShader != 0) {
            // Samples the external OES texture, dividing the xy coordinates by z before the
            // lookup.
            String fragmentSource = "#extension GL_OES_EGL_image_external : require\nprecision mediump float;\nvarying vec4 vTextureCoord;\nuniform samplerExternalOES sTexture;\nvoid main() {\n    gl_FragColor = texture2D(sTexture, vTextureCoord.xy/vTextureCoord.z);}\n";
            int fragmentShader = GlUtils.compileShader(35632, fragmentSource);
            if (fragmentShader != 0) {
                program = GLES20.glCreateProgram();
                GlUtils.checkGlError("glCreateProgram");
                if (program == 0)
                    Log.e("EncodeDecodeSurface", "Could not create program");

                GLES20.glAttachShader(program, vertexShader);
                GlUtils.checkGlError("glAttachShader");
                GLES20.glAttachShader(program, fragmentShader);
                GlUtils.checkGlError("glAttachShader");
                GLES20.glLinkProgram(program);
                int[] linkStatus = new int[1];
                GLES20.glGetProgramiv(program, 35714, linkStatus, 0);
                // Any status other than 1 (GL_TRUE) counts as a failed link; the info log is
                // written out before cleanup.
                if (linkStatus[0] != 1) {
                    Log.e("EncodeDecodeSurface", "Could not link program: ");
                    Log.e("EncodeDecodeSurface", GLES20.glGetProgramInfoLog(program));
                    // Deleting the failed program frees it, and the 0 that follows marks the
                    // failure.
                    GLES20.glDeleteProgram(program);
                    program = 0;
                }
            } else {
                program = 0;
            }
        } else {
            program = 0;
        }

        shaderState.program = program;
        if (program == 0)
            throw new RuntimeException("failed creating program");

        // Attribute and uniform locations are looked up by name once and kept in shaderState.
        shaderState.aPositionLocation = GLES20.glGetAttribLocation(shaderState.program, "aPosition");
        shaderState.aTextureCoordLocation = GLES20.glGetAttribLocation(shaderState.program, "aTextureCoord");
        shaderState.uMVPMatrixLocation = GLES20.glGetUniformLocation(shaderState.program, "uMVPMatrix");
        shaderState.uSTMatrixLocation = GLES20.glGetUniformLocation(shaderState.program, "uSTMatrix");
        // GL_TEXTURE_EXTERNAL_OES is the target that samplerExternalOES reads and that
        // SurfaceTexture writes into.
        int target = GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(target, textures[0]);
        // Clamp-to-edge wrapping and nearest filtering on both axes.
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
        shaderState.textureId = textures[0];
        // The SurfaceTexture is tied to the new texture name, so images queued to surface go into
        // that texture.
        texture = new SurfaceTexture(shaderState.textureId);
        // Producers that don't set their own size get buffers of width by height.
        texture.setDefaultBufferSize(width, height);
        // Registers this object so that onFrameAvailable is called for each new frame.
        texture.setOnFrameAvailableListener(this);
        surface = new Surface(texture);
        } catch (RuntimeException e) {
            // Partial EGL state and the threads are released first, then the original exception is
            // rethrown to the caller.
            releaseAfterFailure();
            throw e;
        }
    }

    /**
     * Unbinds the current context first, destroys surfaces before contexts, and terminates the
     * display last. Each check skips any object still null or at its "no object" value. For
     * example, if eglCreatePbufferSurface fails, both contexts are destroyed while windowSurface,
     * not yet created, is skipped.
     */
    private void releaseAfterFailure() {
        if (display != null && display != EGL14.EGL_NO_DISPLAY) {
            EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            if (windowSurface != null && windowSurface != EGL14.EGL_NO_SURFACE)
                EGL14.eglDestroySurface(display, windowSurface);
            if (pbufferSurface != null && pbufferSurface != EGL14.EGL_NO_SURFACE)
                EGL14.eglDestroySurface(display, pbufferSurface);
            if (renderContext != null && renderContext != EGL14.EGL_NO_CONTEXT)
                EGL14.eglDestroyContext(display, renderContext);
            if (eglContext != null && eglContext != EGL14.EGL_NO_CONTEXT)
                EGL14.eglDestroyContext(display, eglContext);
            EGL14.eglTerminate(display);
        }
        // Reached whether or not EGL was initialized, because the executor and thread exist before
        // the try block.
        executor.shutdown();
        renderThread.quit();
    }

    /**
     * Logs the pending EGL error code in lowercase hex without padding and returns normally; it
     * never throws, so callers check results themselves.
     */
    public static void checkEglError(String msg) {
        int error = EGL14.eglGetError();
        if (error != EGL14.EGL_SUCCESS) {
            msg = msg + ": EGL error: 0x" + Integer.toHexString(error);
            StringBuilder string1 = new StringBuilder();
            Log.e("EGLRender", string1.append(msg).toString());
        }
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // Only raises the flag; it does not read the frame or update the texture.
        this.frameAvailable = true;
    }
}
