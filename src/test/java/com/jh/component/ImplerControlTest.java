package com.jh.component;

import com.jh.component.getImpl.ImplerControl;
import com.jh.placerTemplate.external.ExternalImpl.PlacerExternalImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The registry in assets/components.properties joins the parts that are in the build. */
@RunWith(RobolectricTestRunner.class)
public class ImplerControlTest {

    @Test
    public void registeredImplementationIsMadeOnceAndUnknownOnesAreAbsent() {
        Object external = ImplerControl.getInstance().getImpl("placerTemplate", "IPlacerExternal", null);
        assertTrue(external instanceof PlacerExternalImpl);
        assertSame(external, ImplerControl.getInstance().getImpl("placerTemplate", "IPlacerExternal", null));
        assertTrue(Components.hasComponent("placerTemplate"));
        assertFalse(Components.hasComponent("noSuchComponent"));
        assertNull(ImplerControl.getInstance().getImpl("noSuchComponent", "IPlacerExternal", null));
        assertNull(ImplerControl.getInstance().getImpl("placerTemplate", "INoSuchInterface", null));
    }
}
