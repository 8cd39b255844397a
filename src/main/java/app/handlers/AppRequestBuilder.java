/*
 * Wraps the image library's request builder so that chained option calls hand back an
 * AppRequestBuilder instead of the base type. Most overrides forward to the base method and cast
 * its result. B, J, K and loadString instead write inherited fields themselves and return this
 * builder. AppRequestManager creates these builders in its e method.
 */
package app.handlers;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import i.e.a.Glide;
import i.e.a.RequestBuilder;
import i.e.a.RequestManager;
import i.e.a.m.Key;
import i.e.a.m.Option;
import i.e.a.m.Transformation;
import i.e.a.m.i.DiskCacheStrategy;
import i.e.a.q.BaseRequestOptions;
import i.e.a.q.RequestListener;

import java.util.ArrayList;

public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    public AppRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> cls, Context context) {
        super(glide, requestManager, cls, context);
    }

    @Override
    public BaseRequestOptions A(boolean flag) {
        // Each forwarding override casts the base result, and the cast throws ClassCastException
        // if the base call returns anything other than an AppRequestBuilder.
        return (AppRequestBuilder) super.A(flag);
    }

    @Override
    public RequestBuilder B(RequestListener listener) {
        // A null listener is ignored. M is created on the first non-null listener, so repeated
        // calls append in call order and keep duplicates.
        if (listener != null) {
            if (M == null) {
                M = new ArrayList<>();
            }
            this.M.add(listener);
        }
        return this;
    }

    @Override
    public RequestBuilder C_2(BaseRequestOptions options) {
        return (AppRequestBuilder) super.C_2(options);
    }

    @Override
    public RequestBuilder I(Integer num) {
        return (AppRequestBuilder) super.I(num);
    }

    @Override
    public RequestBuilder J(Object obj) {
        // Stores the object in L and sets O to true without calling the base method, then returns
        // this builder for chaining; K and loadString make the same two assignments.
        this.L = obj;
        this.O = true;
        return this;
    }

    @Override
    public RequestBuilder K(String str) {
        this.L = str;
        this.O = true;
        return this;
    }

    /**
     * Forwards to the base C_2 just as C_2 and a do, but returns AppRequestBuilder so callers can
     * keep chaining without a cast.
     */
    public AppRequestBuilder<TranscodeType> applyOptions(BaseRequestOptions<?> options) {
        return (AppRequestBuilder) super.C_2(options);
    }

    @Override
    public AppRequestBuilder<TranscodeType> clone() {
        return (AppRequestBuilder) super.clone();
    }

    public AppRequestBuilder<TranscodeType> loadString(String str) {
        this.L = str;
        this.O = true;
        return this;
    }

    public AppRequestBuilder<TranscodeType> overrideSize(int size) {
        // Passes the one size as both width and height, so overrideSize(200) asks for 200 by 200.
        return (AppRequestBuilder) o(size, size);
    }

    public AppRequestBuilder<TranscodeType> withFlag(boolean flag) {
        // Calls the base v directly, skipping the v override below, which forwards the same way.
        return (AppRequestBuilder) super.v(flag);
    }

    @Override
    public BaseRequestOptions a(BaseRequestOptions options) {
        return (AppRequestBuilder) super.C_2(options);
    }

    @Override
    public BaseRequestOptions d_5() {
        // Goes through clone so the copy keeps the AppRequestBuilder type.
        return clone();
    }

    @Override
    public BaseRequestOptions e(Class cls) {
        return (AppRequestBuilder) super.e(cls);
    }

    @Override
    public BaseRequestOptions f(DiskCacheStrategy strategy) {
        return (AppRequestBuilder) super.f(strategy);
    }

    @Override
    public BaseRequestOptions g(DownsampleStrategy downsampleStrategy) {
        return (AppRequestBuilder) super.g(downsampleStrategy);
    }

    @Override
    public BaseRequestOptions k() {
        return (AppRequestBuilder) super.k();
    }

    @Override
    public BaseRequestOptions l() {
        return (AppRequestBuilder) super.l();
    }

    @Override
    public BaseRequestOptions m() {
        return (AppRequestBuilder) super.m();
    }

    @Override
    public AppRequestBuilder<TranscodeType> o(int width, int height) {
        return (AppRequestBuilder) super.o(width, height);
    }

    @Override
    public AppRequestBuilder<TranscodeType> p(int value) {
        return (AppRequestBuilder) super.p(value);
    }

    @Override
    public AppRequestBuilder<TranscodeType> q(Drawable drawable) {
        return (AppRequestBuilder) super.q(drawable);
    }

    @Override
    public BaseRequestOptions r(Priority priority) {
        return (AppRequestBuilder) super.r(priority);
    }

    @Override
    public BaseRequestOptions t(Option option, Object value) {
        return (AppRequestBuilder) super.t(option, value);
    }

    @Override
    public BaseRequestOptions u(Key key) {
        return (AppRequestBuilder) super.u(key);
    }

    @Override
    public BaseRequestOptions v(boolean flag) {
        return (AppRequestBuilder) super.v(flag);
    }

    @Override
    public BaseRequestOptions w(Transformation transformation) {
        // Calls x with true as its second argument instead of forwarding to the base w.
        return (AppRequestBuilder) x(transformation, true);
    }
}
