/*
 * Parses a stage-list response with Gson into BaseModel<TocModel>, then writes the model to a
 * Parcel and reads it back through CREATOR, checking that fields and nested sub-stages survive
 * both steps.
 */
package org.ElvaNor.CAGExhibition.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The stage list (v1/stageList) as the home screen reads it and hands it on to the contents sheet. */
@RunWith(RobolectricTestRunner.class)
public class TocModelTest {
    /**
     * Two stages with orders 2 and 1; only the first has years and a sub-stage, so the round trip
     * also covers missing fields and an absent list.
     */
    private static final String JSON = "{\"result\":{\"imagePath\":\"http://localhost/img/\",\"stageList\":["
            + "{\"id\":\"s1\",\"title\":\"Stage one\",\"years\":\"1900\",\"order\":2,"
            + "\"subStage\":[{\"id\":\"c1\",\"title\":\"Child\",\"pageMapping\":\"3\"}]},"
            + "{\"id\":\"s2\",\"title\":\"Stage two\",\"order\":1}]}}";

    @Test
    public void stageListMapsFromJsonAndSurvivesTheParcel() {
        // The anonymous TypeToken subclass keeps the generic argument, so result deserialises as a
        // TocModel.
        BaseModel<TocModel> model = new Gson().fromJson(JSON, new TypeToken<BaseModel<TocModel>>() {}.getType());
        TocModel toc = model.getResult();
        assertEquals(2, toc.getStageList().size());
        assertEquals("3", toc.getStageList().get(0).getSubStage().get(0).getPageMapping());

        Parcel parcel = Parcel.obtain();
        toc.writeToParcel(parcel, 0);
        // Rewinding to position 0 is needed before reading, or the creator would start at the end
        // of the written data.
        parcel.setDataPosition(0);
        TocModel back = TocModel.CREATOR.createFromParcel(parcel);
        assertEquals("http://localhost/img/", back.getImagePath());
        TocModel.StageListBean first = back.getStageList().get(0);
        assertEquals("Stage one", first.getTitle());
        // The first stage still has order 2, so the list keeps the JSON's order rather than
        // sorting by the order field.
        assertEquals(2, first.getOrder());
        assertEquals("Child", first.getSubStage().get(0).getTitle());
        // a stage without children comes back with an empty list, not null
        assertTrue(back.getStageList().get(1).getSubStage().isEmpty());
    }
}
