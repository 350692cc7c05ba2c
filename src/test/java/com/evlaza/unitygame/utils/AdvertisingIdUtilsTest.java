package com.evlaza.unitygame.utils;

import static org.junit.Assert.assertEquals;

import com.evlaza.unitygame.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.FutureTask;

@RunWith(RobolectricTestRunner.class)
public class AdvertisingIdUtilsTest {

    @Test
    public void theIdIsEmptyWithoutPlayServices() throws Exception {
        FutureTask<String> id = new FutureTask<>(() -> AdvertisingIdUtils.getAdvertisingId(App.getInstance()));
        new Thread(id).start();
        assertEquals("", id.get());
    }
}
