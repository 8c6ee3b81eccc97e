/*
 * native-lib: the water kernel behind com.example.myapplication.MySurfaceView.
 * A kernel holds the source image and the shown image (w x h pixels, one uint32 each, the same
 * value as the Java ARGB int), a mass field (smoothed brightness) and a flow field made from the
 * painted overlay. step() moves the shown image along the flow inside the painted region and
 * pulls its colour toward the chosen colour, until the step budget is spent.
 */
#include <jni.h>
#include <math.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

#define MAX_SPEED 4.0f

typedef struct {
    int w, h;
    float scale;
    uint32_t *src, *img, *tmp;
    float *mass, *vx, *vy, *weight;
    int budget, vf, cc;
    uint32_t color;
    float psi, rho, tau, cc_strength, brush_radius, influence, mouse_vel, use_mass;
} Kernel;

static Kernel *K(jlong k) { return (Kernel *) (intptr_t) k; }

static float channel(uint32_t p, int shift) { return (float) ((p >> shift) & 0xff); }

static float luminance(uint32_t p) {
    return (0.299f * channel(p, 16) + 0.587f * channel(p, 8) + 0.114f * channel(p, 0)) / 255.0f;
}

static void freeKernel(Kernel *k) {
    free(k->src); free(k->img); free(k->tmp);
    free(k->mass); free(k->vx); free(k->vy); free(k->weight);
    free(k);
}

JNIEXPORT jlong JNICALL
Java_com_example_myapplication_MySurfaceView_createKernel(JNIEnv *env, jobject obj, jint w, jint h, jfloat scale) {
    if (w <= 0 || h <= 0) return 0;
    Kernel *k = calloc(1, sizeof(Kernel));
    size_t n = (size_t) w * h;
    k->w = w; k->h = h; k->scale = scale > 0 ? scale : 1;
    k->src = calloc(n, 4); k->img = calloc(n, 4); k->tmp = calloc(n, 4);
    k->mass = calloc(n, sizeof(float)); k->vx = calloc(n, sizeof(float));
    k->vy = calloc(n, sizeof(float)); k->weight = calloc(n, sizeof(float));
    if (!k->src || !k->img || !k->tmp || !k->mass || !k->vx || !k->vy || !k->weight) {
        freeKernel(k);
        return 0;
    }
    k->psi = 0.5f; k->rho = 0.5f; k->tau = 0.5f; k->cc_strength = 0.0f;
    k->brush_radius = 2.0f; k->influence = 20.0f; k->color = 0xffffffffu;
    return (jlong) (intptr_t) k;
}

JNIEXPORT jint JNICALL
Java_com_example_myapplication_MySurfaceView_deleteKernel(JNIEnv *env, jobject obj, jlong kernel) {
    if (kernel != 0) freeKernel(K(kernel));
    return 0;
}

JNIEXPORT jlong JNICALL
Java_com_example_myapplication_MySurfaceView_GetImageAddress(JNIEnv *env, jobject obj, jlong kernel, jboolean shown) {
    if (kernel == 0) return 0;
    return (jlong) (intptr_t) (shown ? K(kernel)->img : K(kernel)->src);
}

/* Box average of the source brightness over (2 eX + 1) x (2 eY + 1) cells. */
JNIEXPORT void JNICALL
Java_com_example_myapplication_MySurfaceView_smoothMass(JNIEnv *env, jobject obj, jlong kernel, jfloat eX, jfloat eY) {
    if (kernel == 0) return;
    Kernel *k = K(kernel);
    int rx = (int) lroundf(fminf(fmaxf(eX, 0.0f), (float) k->w));
    int ry = (int) lroundf(fminf(fmaxf(eY, 0.0f), (float) k->h));
    float *row = calloc((size_t) k->w * k->h, sizeof(float));
    if (row == NULL) return;
    for (int y = 0; y < k->h; y++)
        for (int x = 0; x < k->w; x++) {
            float s = 0; int c = 0;
            for (int i = x - rx; i <= x + rx; i++)
                if (i >= 0 && i < k->w) { s += luminance(k->src[y * k->w + i]); c++; }
            row[y * k->w + x] = s / c;
        }
    for (int y = 0; y < k->h; y++)
        for (int x = 0; x < k->w; x++) {
            float s = 0; int c = 0;
            for (int j = y - ry; j <= y + ry; j++)
                if (j >= 0 && j < k->h) { s += row[j * k->w + x]; c++; }
            k->mass[y * k->w + x] = s / c;
        }
    free(row);
}

JNIEXPORT void JNICALL
Java_com_example_myapplication_MySurfaceView_resetVectorField(JNIEnv *env, jobject obj, jlong kernel) {
    if (kernel == 0) return;
    Kernel *k = K(kernel);
    size_t n = (size_t) k->w * k->h;
    memset(k->vx, 0, n * sizeof(float));
    memset(k->vy, 0, n * sizeof(float));
    memset(k->weight, 0, n * sizeof(float));
    k->budget = 0;
}

/* The flow of function vf at (x, y) before turning and scaling; cell is the cell size in pixels. */
static void flow(int vf, float x, float y, float cell, float *fx, float *fy) {
    float cx = (floorf(x / cell) + 0.5f) * cell, cy = (floorf(y / cell) + 0.5f) * cell;
    float dx = x - cx, dy = y - cy, r = sqrtf(dx * dx + dy * dy) + 1e-3f;
    switch (vf) {
        case 1: /* whirls: one vortex a cell */
            *fx = -dy / r; *fy = dx / r; break;
        case 2: /* waves: the stream swings across, one wave a cell */
            *fx = sinf(2.0f * (float) M_PI * y / cell); *fy = 1.0f; break;
        case 3: /* ripples: out from the middle of each cell */
            *fx = dx / r; *fy = dy / r; break;
        default: /* stream: straight down */
            *fx = 0.0f; *fy = 1.0f; break;
    }
}

/* mask: the painted overlay at half resolution, one byte a cell; angle turns the flow (degrees). */
JNIEXPORT void JNICALL
Java_com_example_myapplication_MySurfaceView_modifyVectorField(JNIEnv *env, jobject obj, jlong kernel, jbyteArray mask, jint angle) {
    if (kernel == 0 || mask == NULL) return;
    Kernel *k = K(kernel);
    int hw = (k->w + 1) / 2, hh = (k->h + 1) / 2;
    jsize len = (*env)->GetArrayLength(env, mask);
    jbyte *m = (*env)->GetByteArrayElements(env, mask, NULL);
    if (m == NULL) return;
    /* spread the painted cells over brush_radius half-cells */
    int spread = (int) lroundf(fminf(fmaxf(k->brush_radius, 0.0f), 16.0f));
    float a = (float) angle * (float) M_PI / 180.0f, ca = cosf(a), sa = sinf(a);
    /* scale is screen dpi over the quality scale: the cell is brush_radius eighths of an inch */
    float cell = fmaxf(2.0f, k->brush_radius * k->scale / 8.0f);
    float speed = k->influence * 0.05f * (0.5f + k->psi) * (1.0f + k->mouse_vel);
    for (int y = 0; y < k->h; y++)
        for (int x = 0; x < k->w; x++) {
            int mx = x / 2, my = y / 2;
            float wsum = 0;
            for (int j = my - spread; j <= my + spread && wsum < 1.0f; j++)
                for (int i = mx - spread; i <= mx + spread; i++) {
                    if (i < 0 || j < 0 || i >= hw || j >= hh || j * hw + i >= len) continue;
                    float v = (uint8_t) m[j * hw + i] / 255.0f;
                    if (v > wsum) wsum = v;
                }
            size_t p = (size_t) y * k->w + x;
            if (wsum <= 0) continue;
            float fx, fy;
            flow(k->vf, (float) x, (float) y, cell, &fx, &fy);
            float s = speed * wsum * (k->use_mass > 0.5f ? k->mass[p] : 1.0f);
            float vx = (fx * ca - fy * sa) * s, vy = (fx * sa + fy * ca) * s;
            float l = sqrtf(vx * vx + vy * vy);
            if (l > MAX_SPEED) { vx *= MAX_SPEED / l; vy *= MAX_SPEED / l; }
            k->vx[p] = vx; k->vy[p] = vy;
            if (wsum > k->weight[p]) k->weight[p] = wsum;
        }
    (*env)->ReleaseByteArrayElements(env, mask, m, JNI_ABORT);
    k->budget = 24 + (int) lroundf(40.0f * fminf(fmaxf(k->tau, 0.0f), 1.0f));
}

static uint32_t sample(const Kernel *k, float x, float y) {
    x = fminf(fmaxf(x, 0.0f), (float) (k->w - 1));
    y = fminf(fmaxf(y, 0.0f), (float) (k->h - 1));
    int x0 = (int) x, y0 = (int) y;
    int x1 = x0 + 1 < k->w ? x0 + 1 : x0, y1 = y0 + 1 < k->h ? y0 + 1 : y0;
    float tx = x - x0, ty = y - y0;
    uint32_t p00 = k->img[y0 * k->w + x0], p10 = k->img[y0 * k->w + x1];
    uint32_t p01 = k->img[y1 * k->w + x0], p11 = k->img[y1 * k->w + x1];
    uint32_t out = 0;
    for (int s = 0; s < 32; s += 8) {
        float top = channel(p00, s) * (1 - tx) + channel(p10, s) * tx;
        float bottom = channel(p01, s) * (1 - tx) + channel(p11, s) * tx;
        out |= (uint32_t) lroundf(top * (1 - ty) + bottom * ty) << s;
    }
    return out;
}

/* How strongly cc function cc pulls the pixel at p toward the colour. */
static float pull(const Kernel *k, size_t p) {
    switch (k->cc) {
        case 1: return k->cc_strength;                        /* tint */
        case 2: return k->cc_strength * k->mass[p];           /* light parts */
        case 3: return k->cc_strength * (1.0f - k->mass[p]);  /* dark parts */
        default: return 0.0f;                                 /* none */
    }
}

JNIEXPORT jint JNICALL
Java_com_example_myapplication_MySurfaceView_step(JNIEnv *env, jobject obj, jlong kernel) {
    if (kernel == 0) return 0;
    Kernel *k = K(kernel);
    if (k->budget <= 0) return 0;
    /* RHO keeps part of the old pixel; PSI, TAU and the influence are in the field already */
    float keep = 0.5f * fminf(fmaxf(k->rho, 0.0f), 1.0f);
    size_t n = (size_t) k->w * k->h;
    for (size_t p = 0; p < n; p++) {
        if (k->weight[p] <= 0) { k->tmp[p] = k->img[p]; continue; }
        float x = (float) (p % k->w), y = (float) (p / k->w);
        uint32_t moved = sample(k, x - k->vx[p], y - k->vy[p]), old = k->img[p];
        float c = pull(k, p) * 0.1f * k->weight[p];
        uint32_t out = old & 0xff000000u;
        for (int s = 0; s < 24; s += 8) {
            float v = channel(moved, s) * (1 - keep) + channel(old, s) * keep;
            v += (channel(k->color, s) - v) * c;
            out |= (uint32_t) lroundf(fminf(fmaxf(v, 0.0f), 255.0f)) << s;
        }
        k->tmp[p] = out;
    }
    uint32_t *t = k->img; k->img = k->tmp; k->tmp = t;
    return k->budget--;
}

JNIEXPORT void JNICALL
Java_com_example_myapplication_MySurfaceView_setVFFunction(JNIEnv *env, jobject obj, jlong kernel, jint index) {
    if (kernel != 0 && index >= 0 && index <= 3) K(kernel)->vf = index;
}

JNIEXPORT void JNICALL
Java_com_example_myapplication_MySurfaceView_setCCFunction(JNIEnv *env, jobject obj, jlong kernel, jint index) {
    if (kernel != 0 && index >= 0 && index <= 3) K(kernel)->cc = index;
}

JNIEXPORT void JNICALL
Java_com_example_myapplication_MySurfaceView_setColor(JNIEnv *env, jobject obj, jlong kernel, jint color) {
    if (kernel != 0) K(kernel)->color = (uint32_t) color;
}

JNIEXPORT void JNICALL
Java_com_example_myapplication_MySurfaceView_setProperty(JNIEnv *env, jobject obj, jlong kernel, jstring key, jfloat value) {
    if (kernel == 0 || key == NULL) return;
    Kernel *k = K(kernel);
    static const char *names[] = {"PSI", "RHO", "TAU", "cc_strength", "brush_radius",
                                  "vector_field_influence", "mouse_vel_influence", "draw_using_mass"};
    float *fields[] = {&k->psi, &k->rho, &k->tau, &k->cc_strength, &k->brush_radius,
                       &k->influence, &k->mouse_vel, &k->use_mass};
    const char *name = (*env)->GetStringUTFChars(env, key, NULL);
    if (name == NULL) return;
    for (int i = 0; i < 8; i++)
        if (strcmp(name, names[i]) == 0) *fields[i] = value;
    (*env)->ReleaseStringUTFChars(env, key, name);
}
