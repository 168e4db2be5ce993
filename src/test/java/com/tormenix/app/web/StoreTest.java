/*
 * Tests the store. The first test builds ProductActivity with the first product type from the
 * server, waits for two products, and lays the screen out. It then taps the second row and checks
 * for a browser VIEW intent. The second test hosts MallFragment, loads its page, gets a buy link
 * through sendHttpReq, and opens it with navigateTo marked external.
 */
package com.tormenix.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tormenix.app.R;
import com.tormenix.app.StandIn;
import com.tormenix.app.product.model.ProductTypeModel;
import com.tormenix.app.product.view.activity.ProductActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import config.AppConfig;
import fenvafen.MallFragment;
import network.ApiClient;
import network.RequestParams;

/** The store: a product type's products listed (a row opens the product in the browser); the store page's buy link opens in the browser. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    /**
     * Idles the main looper first, so any activity start posted by a click or a bridge call has
     * run before the next started intent is read.
     */
    private static Intent nextStarted() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return Shadows.shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aTypesProductsAreListedAndOpenInTheBrowser() {
        StandIn.signIn("products@example.com");
        // Takes the first product type from the server's list as JSON text and rebuilds it as a
        // ProductTypeModel with Gson, the form the screen's intent extra carries.
        String types = ApiClient.getInstance().get(AppConfig.getBaseUrl() + "products/list_product_type.json", new RequestParams())
                .getAsJsonArray("product_types_ary").get(0).toString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductActivity.class)
                .putExtra("product_type_model", new Gson().fromJson(types, ProductTypeModel.class));
        ProductActivity store = Robolectric.buildActivity(ProductActivity.class, intent).setup().get();
        RecyclerView list = store.findViewById(R.id.productRv);
        // The products arrive asynchronously, so the test waits until the adapter reports two
        // items.
        StandIn.until("the products", () -> list.getAdapter().getItemCount() == 2);
        View root = store.getWindow().getDecorView();
        // Measures and lays out the whole window at 1080 by 1920 so the RecyclerView creates its
        // row views. findViewHolderForAdapterPosition only finds rows that have been laid out.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        assertEquals("Body scales", ((TextView) store.findViewById(R.id.productType)).getText().toString());
        // Position 1 is the second product, and tapping it should open the product page numbered
        // 12.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Eight-electrode scale E8", ((TextView) row.findViewById(R.id.product_name)).getText().toString());
        row.performClick();
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(AppConfig.getBaseUrl() + "pages/store/product/12", browser.getDataString());
    }

    @Test
    public void theStorePagesBuyLinkOpensInTheBrowser() throws Exception {
        StandIn.signIn("buy@example.com");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment to the content view at once. Idling afterwards lets the
        // main-thread work it posted run before its WebView is looked up.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MallFragment()).commitNow();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        WebView page = Page.find(host.getWindow().getDecorView());
        assertTrue(Page.load(page).contains("<title>Store</title>"));
        JSONObject request = new JSONObject().put("method", "GET").put("path", "buy_links/show_buy_link").put("version", 2)
                .put("params", new JSONObject().put("buy_type", 1)).put("animationType", 0).put("showTipWhenError", 1);
        // The buy_link from the reply is passed unchanged as navigateTo's uri. With external set
        // to 1, the test expects a browser VIEW intent for it.
        String link = ((JSONObject) Page.call(page, "", "sendHttpReq", request).data()).getString("buy_link");
        Page.call(page, "", "navigateTo", new JSONObject().put("uri", link).put("external", 1)).data();
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(AppConfig.getBaseUrl() + "pages/store/buy/1", browser.getDataString());
    }
}
