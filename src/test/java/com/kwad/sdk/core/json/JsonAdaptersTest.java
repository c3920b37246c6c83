/*
 * Checks that a JSON adapter reads and writes its model, and that AdTemplate keeps the fields it
 * read when one adapter throws partway through. tearDown clears the ExceptionService, so the
 * collecting reporter set in one test does not outlive it.
 */
package com.kwad.sdk.core.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.kwad.sdk.core.json.adapter.ABParamsJsonParser;
import com.kwad.sdk.core.response.model.ABParams;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.ExceptionService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** K1: the adapters read and write their models. Every hidden JSON key is "", so all fields share one key. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsonAdaptersTest {
    @After
    public void tearDown() {
        ServiceProvider.put(ExceptionService.class, null);
    }

    @Test
    public void adapterReadsAndWritesItsModel() throws Exception {
        ABParams params = new ABParams();
        ABParamsJsonParser parser = new ABParamsJsonParser();

        // the adapter overrides fromJson; a caller asks for parseJson
        parser.parseJson(params, new JSONObject("{\"\": 7}"));

        // With one shared key, 7 lands in two int fields and in a String field as "7"; writing
        // back puts 7 under that key.
        assertEquals(7, params.videoBlackAreaClick);
        assertEquals(7, params.playableStyle);
        assertEquals("7", params.drawActionBarTimes);
        assertEquals(7, parser.toJson(params, null).getInt(""));
    }

    @Test
    public void templateKeepsTheFieldsReadBeforeAnAdapterFails() throws Exception {
        List<Throwable> reported = new ArrayList<>();
        // Each exception the SDK reports is collected, so the test can check how many there were
        // and of what type.
        ServiceProvider.put(ExceptionService.class, reported::add);
        AdTemplate template = new AdTemplate();

        template.parseJson(new JSONObject("{\"\": 42}"));

        // the adapter's hidden default text for mOutClickTimeParam is "", which is no number
        assertEquals(1, reported.size());
        // Exactly one NumberFormatException is reported. posId, llsid and mMediaPlayerType still
        // hold 42, while mOutClickTimeParam stays at 0.
        assertTrue(reported.get(0) instanceof NumberFormatException);
        assertEquals(42L, template.posId);
        assertEquals(42L, template.llsid);
        assertEquals(42, template.mMediaPlayerType);
        assertEquals(0L, template.mOutClickTimeParam);
    }
}
