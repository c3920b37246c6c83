package com.kwad.sdk.core.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;

import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.ContextService;
import com.yxcorp.kuaishou.addfp.KWEGIDDFP;

import java.nio.charset.IllegalCharsetNameException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** K4: request signing and encryption. The hidden separators, charset and cipher names are all "". */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CryptoTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        ServiceProvider.put(ContextService.class, () -> context);
    }

    @Test
    public void signatureCoversPathSortedQueryAndBody() throws Exception {
        Map<String, String> postParams = new HashMap<>();

        new RequestEncryptor().signRequest("http://localhost/api/ad?b=2&a=1", postParams, "body");

        // the query is split on "" (into characters), sorted and joined with ""
        char[] query = "b=2&a=1".toCharArray();
        Arrays.sort(query);
        String source = "/api/ad" + new String(query) + "body";
        assertEquals(KWEGIDDFP.doSign(context, source), postParams.get(""));
    }

    @Test
    public void encryptionStopsAtTheHiddenCharsetName() {
        // CipherUtils looks its charset up by a hidden name, and "" is no charset name
        try {
            new RequestEncryptor().encryptRequest("{\"ad\": 1}");
            fail();
        } catch (ExceptionInInitializerError e) {
            assertTrue(e.getCause() instanceof IllegalCharsetNameException);
        }
    }
}
