package app.model;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.bridge.AppState;
import app.model2.RequestInfo;

import org.junit.Test;

public class ModelsTest {

    @Test
    public void modelsCarryGsonNamesThatAreHiddenHere() {
        // each model's JSON names are Gson's SerializedName values; hidden, they are all empty,
        // so Gson refuses every model with more than one field, both ways
        for (Class<?> model : new Class<?>[]{UpdatePackage.class, Message.class, Product.class,
                DeveloperInfo.class, RequestInfo.class}) {
            IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                    () -> AppState.GSON.fromJson("{}", model));
            assertTrue(e.getMessage().contains("multiple JSON fields named ''"));
        }
        assertThrows(IllegalArgumentException.class, () -> new Message().toString());
    }
}
