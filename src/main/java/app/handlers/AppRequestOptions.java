/*
 * Option set that keeps the AppRequestOptions type through chained calls. Almost every override
 * calls the base method and casts the result. j sets z itself, and w goes through x.
 * AppRequestManager wraps plain RequestOptions in one of these through applyOptions before passing
 * them to its base class.
 */
package app.handlers;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import i.e.a.m.Key;
import i.e.a.m.Option;
import i.e.a.m.Transformation;
import i.e.a.m.i.DiskCacheStrategy;
import i.e.a.q.BaseRequestOptions;
import i.e.a.q.RequestOptions;

public final class AppRequestOptions extends RequestOptions implements Cloneable {
    @Override
    public BaseRequestOptions A(boolean flag) {
        // Each forwarding override casts the base result, which throws ClassCastException if the
        // base call returns anything other than an AppRequestOptions.
        return (AppRequestOptions) super.A(flag);
    }

    public AppRequestOptions applyOptions(
            BaseRequestOptions<?> options) {
        // Forwards to the base a and returns the subclass type, so AppRequestManager.u can pass
        // the result straight to its base method.
        return (AppRequestOptions) super.a(options);
    }

    @Override
    public BaseRequestOptions a(BaseRequestOptions options) {
        return (AppRequestOptions) super.a(options);
    }

    @Override
    public BaseRequestOptions b() {
        return (AppRequestOptions) super.b();
    }

    @Override
    public BaseRequestOptions c() {
        return (AppRequestOptions) super.c();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Answers Object.clone by forwarding to the base d_5 instead of super.clone, then casts
        // the copy to this class.
        return (AppRequestOptions) super.d_5();
    }

    @Override
    public BaseRequestOptions d_5() {
        return (AppRequestOptions) super.d_5();
    }

    @Override
    public BaseRequestOptions e(Class cls) {
        return (AppRequestOptions) super.e(cls);
    }

    @Override
    public BaseRequestOptions f(DiskCacheStrategy strategy) {
        return (AppRequestOptions) super.f(strategy);
    }

    @Override
    public BaseRequestOptions g(DownsampleStrategy downsampleStrategy) {
        return (AppRequestOptions) super.g(downsampleStrategy);
    }

    @Override
    public BaseRequestOptions h(DecodeFormat decodeFormat) {
        return (AppRequestOptions) super.h(decodeFormat);
    }

    @Override
    public BaseRequestOptions j() {
        // Sets z to true and returns this same instance, without calling the base j.
        this.z = true;
        return this;
    }

    @Override
    public BaseRequestOptions k() {
        return (AppRequestOptions) super.k();
    }

    @Override
    public BaseRequestOptions l() {
        return (AppRequestOptions) super.l();
    }

    @Override
    public BaseRequestOptions m() {
        return (AppRequestOptions) super.m();
    }

    @Override
    public BaseRequestOptions o(int width, int height) {
        return (AppRequestOptions) super.o(width, height);
    }

    @Override
    public BaseRequestOptions p(int value) {
        return (AppRequestOptions) super.p(value);
    }

    @Override
    public BaseRequestOptions q(Drawable drawable) {
        return (AppRequestOptions) super.q(drawable);
    }

    @Override
    public BaseRequestOptions r(Priority priority) {
        return (AppRequestOptions) super.r(priority);
    }

    @Override
    public BaseRequestOptions t(Option option, Object value) {
        return (AppRequestOptions) super.t(option, value);
    }

    @Override
    public BaseRequestOptions u(Key key) {
        return (AppRequestOptions) super.u(key);
    }

    @Override
    public BaseRequestOptions v(boolean flag) {
        return (AppRequestOptions) super.v(flag);
    }

    @Override
    public BaseRequestOptions w(Transformation transformation) {
        // Calls x with true as its second argument instead of forwarding to the base w.
        return (AppRequestOptions) x(transformation, true);
    }
}
