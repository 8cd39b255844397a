/*
 * Checks that BaseTypeDeserializer, registered for BaseTypeModel on a Gson built as AppClient
 * builds it, picks the concrete model of each item from its "type" field. The first test reads a
 * stage response from the stubs folder, gathers the items of every page in page order, and checks
 * the count, that no item fell through to EmptyBaseTypeModel, and the model class at chosen
 * positions. The second test checks that an unknown type and a missing type both give
 * EmptyBaseTypeModel rather than failing.
 */
package app.stage.anim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.ElvaNor.CAGExhibition.model.BaseModel;
import org.ElvaNor.CAGExhibition.model.BaseTypeModel;
import org.ElvaNor.CAGExhibition.model.BookMenuModel;
import org.ElvaNor.CAGExhibition.model.PageListModel;
import org.ElvaNor.CAGExhibition.model.SongPlaylist;
import org.ElvaNor.CAGExhibition.model.StageModel;
import org.ElvaNor.CAGExhibition.model.TextModel;
import org.ElvaNor.CAGExhibition.model.VideoModel;
import org.ElvaNor.CAGExhibition.model.WordModel;
import org.junit.Test;

/** A stage's items (v1/stage) map to their models by "type", as AppClient's Gson reads them. */
public class BaseTypeDeserializerTest {
    /**
     * Registering on the base class sends every value declared as BaseTypeModel through the
     * deserializer, including list elements such as a page's contentlist.
     */
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(BaseTypeModel.class, new BaseTypeDeserializer()).create();

    @Test
    public void everyItemTypeOfTheStandInStageMapsToItsModel() throws Exception {
        // The path is relative to the test run's working directory, and the bytes are decoded as
        // UTF-8.
        String json = new String(Files.readAllBytes(Paths.get("stubs/server/data/api/stage/phaseOne.json")),
                StandardCharsets.UTF_8);
        // The anonymous TypeToken subclass keeps the generic argument, so getResult is read as a
        // StageModel.
        BaseModel<StageModel> model = gson.fromJson(json, new TypeToken<BaseModel<StageModel>>() {}.getType());
        List<BaseTypeModel> items = new ArrayList<>();
        // Pages are flattened in order, so the indexes checked below count across page boundaries.
        for (PageListModel page : model.getResult().getPageList()) {
            items.addAll(page.getContentlist());
        }
        assertEquals(11, items.size());
        for (BaseTypeModel item : items) {
            // The message carries the item's type, so a failure names the type that was not
            // recognised.
            assertTrue(item.getType() + " fell through", !(item instanceof EmptyBaseTypeModel));
        }
        assertTrue(items.get(0) instanceof TextModel);
        assertTrue(items.get(1) instanceof WordModel);
        assertTrue(items.get(3) instanceof SongPlaylist);
        assertTrue(items.get(9) instanceof BookMenuModel);
        assertTrue(items.get(10) instanceof VideoModel);
    }

    @Test
    public void unknownOrMissingTypeGivesTheEmptyModel() {
        // One object has a type that no model takes and the other has no type at all; both must
        // map to the empty model.
        BaseTypeModel unknown = gson.fromJson("{\"type\":\"hologram\"}", BaseTypeModel.class);
        BaseTypeModel missing = gson.fromJson("{\"title\":\"x\"}", BaseTypeModel.class);
        assertTrue(unknown instanceof EmptyBaseTypeModel);
        assertTrue(missing instanceof EmptyBaseTypeModel);
    }
}
