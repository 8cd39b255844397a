package app.photo.crop.callback;

/**
 * Marks the object a TakePhotoFragment hands its camera/gallery results to (the PictureCropper
 * that started the request).
 */
public interface TakePhotoCallback {
}
