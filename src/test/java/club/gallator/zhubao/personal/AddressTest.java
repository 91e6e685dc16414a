/*
 * Drives the address list and address edit screens under Robolectric, then checks both the address
 * records kept by the test server's store and what the screens show. Screens are opened either
 * with the intent the previous screen started or with an intent built by the test. Results are
 * read back from the store, filtered by the user's id. The helpers fill the form's three text
 * fields and step through the region picker dialog one level at a time.
 */
package club.gallator.zhubao.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.AddressActivity;
import club.gallator.zhubao.activity.AddressEditActivity;
import club.gallator.zhubao.bean.AddressBean;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class AddressTest extends PersonalTestCase {

    /**
     * Filters the store's addresses by userId. The tests index into the result, so they rely on it
     * keeping insertion order: the last test expects the newly added address at index 1.
     */
    private static List<JsonObject> addresses(JsonObject u) {
        return server.store.where("addresses", a -> a.get("userId").equals(u.get("id")));
    }

    private static void fill(AddressEditActivity edit, String name, String phone, String detail) {
        ((EditText) edit.findViewById(R.id.et_address_user_name)).setText(name);
        ((EditText) edit.findViewById(R.id.et_address_user_tel)).setText(phone);
        ((EditText) edit.findViewById(R.id.et_address_detailed)).setText(detail);
    }

    /** Picks province, city and county in the region picker. */
    private static void pickRegion(AddressEditActivity edit, String... names) {
        // Opening the city field shows the picker dialog. The same view is reused for each level,
        // so names must be given as province, then city, then county.
        click(edit.findViewById(R.id.tv_address_city));
        View picker = dialogView();
        for (String name : names) {
            // Each level's options load asynchronously, so the step waits until an option with the
            // wanted name exists before clicking it.
            await(() -> withText(picker.findViewById(R.id.as_address), name) != null);
            click(withText(picker.findViewById(R.id.as_address), name));
        }
    }

    @Test
    public void addAnAddressWithTheRegionPicker() {
        JsonObject u = newUser();
        ActivityController<AddressActivity> list = Robolectric.buildActivity(AddressActivity.class).setup();
        click(list.get().findViewById(R.id.tv_address_add_btn));
        // The add button starts the edit screen, which then runs with the extras that button
        // supplied.
        AddressEditActivity edit = open(AddressEditActivity.class, next(AddressEditActivity.class));
        fill(edit, "Lily", "13912345678", "科技园路8号");
        pickRegion(edit, "广东省", "深圳市", "南山区");
        // The city field shows the three picked names joined with no separator.
        assertEquals("广东省深圳市南山区", text(edit, R.id.tv_address_city));
        // Tapping the default row marks the new address as default; setDefault is checked on the
        // stored record below.
        click(edit.findViewById(R.id.ll_address_default));
        click(edit.findViewById(R.id.tv_address_btn));
        // Saving waits on the server, and the screen finishes only after the reply. The toast and
        // the store are read only after that.
        await(edit::isFinishing);
        assertEquals("地址添加成功", ShadowToast.getTextOfLatestToast());
        JsonObject a = addresses(u).get(0);
        assertEquals(440305, a.get("countyId").getAsInt());
        assertTrue(a.get("setDefault").getAsBoolean());

        // Pause and resume make the list fetch again, which is the only way the new address
        // reaches it in this test.
        list.pause().resume();
        RecyclerView rv = list.get().findViewById(R.id.rv_address_list);
        await(() -> rv.getAdapter().getItemCount() == 1);
        // A row joins the region text and the detailed address into one line.
        assertEquals("广东省深圳市南山区科技园路8号", text(row(rv, 0), R.id.tv_address_address));
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.tv_address_default).getVisibility());
    }

    @Test
    public void editDeleteOrPickAnAddressForAnOrder() {
        JsonObject u = newUser();
        JsonObject home = own(u, "addresses", "{\"id\": " + server.store.nextId() + ", \"name\": \"Lily\", \"phone\": \"13912345678\", \"countyId\": 440106,"
                + " \"detailedAddress\": \"体育西路1号\", \"fullAddressIntro\": \"广东省广州市天河区\", \"setDefault\": true}");
        JsonObject office = own(u, "addresses", "{\"id\": " + server.store.nextId() + ", \"name\": \"Lily\", \"phone\": \"13912345678\", \"countyId\": 330106,"
                + " \"detailedAddress\": \"文三路2号\", \"fullAddressIntro\": \"浙江省杭州市西湖区\", \"setDefault\": false}");
        // With address_request set, the list acts as a picker: clicking a row returns that address
        // instead of only showing it.
        AddressActivity list = open(AddressActivity.class, new Intent().putExtra("address_request", true));
        RecyclerView rv = list.findViewById(R.id.rv_address_list);
        await(() -> rv.getAdapter().getItemCount() == 2);

        tap(row(rv, 0).findViewById(R.id.tv_address_edit_btn));
        Intent editing = next(AddressEditActivity.class);
        // Editing passes address_type 2, while the add-only test opens the screen with 1.
        assertEquals(2, editing.getIntExtra("address_type", 0));
        AddressEditActivity edit = open(AddressEditActivity.class, editing);
        // The edit form is prefilled from the stored fullAddressIntro.
        assertEquals("广东省广州市天河区", text(edit, R.id.tv_address_city));
        ((EditText) edit.findViewById(R.id.et_address_detailed)).setText("体育西路9号");
        click(edit.findViewById(R.id.tv_address_finish));
        await(edit::isFinishing);
        // These assertions read home itself, so they expect the server to update the seeded record
        // in place. Editing another field must leave setDefault true.
        assertEquals("体育西路9号", home.get("detailedAddress").getAsString());
        assertTrue(home.get("setDefault").getAsBoolean());

        tap(row(rv, 1).findViewById(R.id.tv_address_delete_btn));
        // Deleting needs confirmation in a dialog. The row count drops only after the confirm
        // button.
        click(dialogView().findViewById(R.id.tv_confirm_btn));
        await(() -> rv.getAdapter().getItemCount() == 1);
        assertFalse(addresses(u).contains(office));

        click(row(rv, 0));
        // In picker mode a row click sets result code 886, puts the address as an AddressBean
        // under address_data, and finishes the list.
        assertEquals(886, shadowOf(list).getResultCode());
        AddressBean picked = shadowOf(list).getResultIntent().getParcelableExtra("address_data");
        assertEquals(id(home), picked.getId());
        assertTrue(list.isFinishing());
    }

    @Test
    public void aWrongPhoneSendsNothingAndOneAddressStaysDefault() {
        JsonObject u = newUser();
        JsonObject old = own(u, "addresses", "{\"id\": " + server.store.nextId() + ", \"name\": \"Lily\", \"phone\": \"13912345678\", \"countyId\": 440106,"
                + " \"detailedAddress\": \"体育西路1号\", \"fullAddressIntro\": \"广东省广州市天河区\", \"setDefault\": true}");
        AddressEditActivity edit = open(AddressEditActivity.class, new Intent().putExtra("address_type", 1));
        fill(edit, "Lily", "12912345678", "文三路2号");
        click(edit.findViewById(R.id.tv_address_btn));
        // The phone is checked before the region. This click fails on the phone, and the next
        // click, with an accepted number, fails on the missing city.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.et_address_user_tel)).setText("13912345678");
        click(edit.findViewById(R.id.tv_address_btn));
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());
        // Neither rejected click reached the server, so the seeded address is still the only one.
        assertEquals(1, addresses(u).size());

        pickRegion(edit, "浙江省", "杭州市", "西湖区");
        click(edit.findViewById(R.id.ll_address_default));
        click(edit.findViewById(R.id.tv_address_btn));
        await(edit::isFinishing);
        // Making the new address default clears the flag on the old one, so only one address stays
        // default.
        assertFalse(old.get("setDefault").getAsBoolean());
        assertTrue(addresses(u).get(1).get("setDefault").getAsBoolean());
    }
}
