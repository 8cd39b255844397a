/*
 * Collects view adjusters on tablets and reapplies them together. addMargin and addPadding build
 * an adjuster, apply it at once, keep it and return the group for chaining. applyAll later runs
 * apply on every kept adjuster in insertion order. On a non-tablet, every method does nothing.
 */
package app.view.spacing;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.ElvaNor.CAGExhibition.app.App;

public class ViewAdjusterGroup {
    public List<ViewAdjuster> adjusters;

    public ViewAdjusterGroup() {
        // The list exists only on tablets, and each other method checks isTablet before using it.
        if(App.instance.isTablet()){
            adjusters = new ArrayList<>();
        }
    }

    public void addAdjuster(ViewAdjuster adjuster){
        if(App.instance.isTablet()){
            adjusters.add(adjuster);
        }
    }

    /** Keeps [adjuster], already applied by the caller (other name of addAdjuster). */
    public void add(ViewAdjuster adjuster){
        addAdjuster(adjuster);
    }

    public void applyAll(){
        if(App.instance.isTablet()){
            for (ViewAdjuster adjuster : adjusters) {
                adjuster.apply();
            }
        }
    }

    public ViewAdjusterGroup addMargin(View view,int dpLarge,int dpSmall){
        if(App.instance.isTablet()){
            MarginAdjuster adjuster=new MarginAdjuster(view,dpLarge,dpSmall);
            adjuster.apply();
            addAdjuster(adjuster);
        }
        return this;
    }

    public ViewAdjusterGroup addPadding(View view,int dpLarge,int dpSmall){
        if(App.instance.isTablet()){
            PaddingAdjuster adjuster=new PaddingAdjuster(view,dpLarge,dpSmall);
            adjuster.apply();
            addAdjuster(adjuster);
        }
        return this;
    }
}
