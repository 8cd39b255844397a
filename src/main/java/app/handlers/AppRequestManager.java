/*
 * Request manager that produces AppRequestBuilder instances and makes sure any options it applies
 * are AppRequestOptions. Its e method is the only place here that constructs a builder, while p, q
 * and loadString start from n and cast the result.
 */
package app.handlers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import i.e.a.Glide;
import i.e.a.RequestBuilder;
import i.e.a.RequestManager;
import i.e.a.n.Lifecycle;
import i.e.a.n.RequestManagerTreeNode;
import i.e.a.q.RequestOptions;

public class AppRequestManager extends RequestManager {

    public AppRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }
    @Override
    public RequestBuilder e(Class cls) {
        // Passes the inherited g and h as the builder's glide and context arguments, with this
        // manager as the builder's request manager.
        return new AppRequestBuilder<>(this.g, this, cls, this.h);
    }

    @Override
    public RequestBuilder n() {
        return (AppRequestBuilder) super.n();
    }
    @Override
    public RequestBuilder p(Integer num) {
        return (AppRequestBuilder) n().I(num);
    }

    @Override
    public RequestBuilder q(String str) {
        RequestBuilder builder = n();
        builder.K(str);
        return (AppRequestBuilder) builder;
    }

    @Override
    public RequestManager t(RequestOptions options) {
        applyRequestOptions(options);
        return this;
    }

    @Override
    public void u(RequestOptions options) {
        // Plain RequestOptions are first copied into a fresh AppRequestOptions, so the base u
        // always receives the subclass.
        if (options instanceof AppRequestOptions) {
            super.u(options);
        } else {
            super.u(new AppRequestOptions().applyOptions(options));
        }
    }

    @Override
    public AppRequestBuilder<Bitmap> m() {
        return (AppRequestBuilder) e(Bitmap.class).C_2(RequestManager.r);
    }

    public AppRequestBuilder<Drawable> loadString(String str) {
        RequestBuilder builder = n();
        builder.K(str);
        return (AppRequestBuilder) builder;
    }

    public AppRequestManager applyRequestOptions(RequestOptions options) {
        synchronized (this) {
            // Both blocks lock the same monitor, and Java monitors are reentrant, so the inner
            // block does not wait on the outer one.
            synchronized (this) {
                u(options);
            }
        }
        return this;
    }
}
