// Stand-in for the Carbon library (tk.zielony:carbon, not served): only the members this app calls.
package carbon.view;

import com.google.android.material.shape.ShapeAppearanceModel;

/** A view whose outline (rounded corners) follows a material ShapeAppearanceModel. */
public interface ShapeModelView {
    ShapeAppearanceModel getShapeModel();

    void setShapeModel(ShapeAppearanceModel shapeModel);

    void setCornerRadius(float cornerRadius);
}
