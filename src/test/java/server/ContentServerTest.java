/*
 * Starts a ContentServer for each test, fetches v1/stageList over a plain HttpURLConnection, and
 * checks the status, the JSON content type and the fields inside the result object.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The stand-in content server answers AppClient's v1/stageList with the stage list as JSON. */
public class ContentServerTest {
    private ContentServer server;

    @Before
    public void start() {
        server = ContentServer.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void stageListIsJson() throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.apiBaseUrl() + "v1/stageList?lang=en").openConnection();
        assertEquals(200, c.getResponseCode());
        // startsWith is used because the header may carry a charset parameter after the media
        // type.
        assertTrue(c.getContentType().startsWith("application/json"));
        String body;
        try (InputStream in = c.getInputStream()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        JsonObject result = new JsonParser().parse(body).getAsJsonObject().getAsJsonObject("result");
        // imagePath must point back at this same server, under paintingExhibition/img/.
        assertEquals(server.baseUrl() + "paintingExhibition/img/", result.get("imagePath").getAsString());
        JsonArray stages = result.getAsJsonArray("stageList");
        assertEquals(2, stages.size());
        // The stages keep their order, so phaseOne is always at index 0.
        assertEquals("phaseOne", stages.get(0).getAsJsonObject().get("id").getAsString());
    }
}
