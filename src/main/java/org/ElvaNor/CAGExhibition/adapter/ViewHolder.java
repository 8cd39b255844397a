/*
 * Plain RecyclerView holder that wraps a row view, used by the list adapters in this package.
 */
package org.ElvaNor.CAGExhibition.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder extends RecyclerView.ViewHolder {
    public ViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
