/*
 * Calls the agent endpoints directly through AgentTestCase.get and checks the answers. It covers
 * when a user becomes an agent, which team levels and members an agent may list or query, and
 * which orders the purchase statistics add up. Each answer arrives as a status and body in one
 * string; body drops the status, and team flattens a listing into space-separated names.
 */
package club.gallator.zhubao.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

/** The rules the agent screens rest on, as the server answers them. */
public class RulesTest extends AgentTestCase {

    private static JsonObject body(String answer) {
        // get puts a three-digit status and a space before the body, so four characters are cut:
        // "200 {...}" becomes "{...}".
        return JsonParser.parseString(answer.substring(4)).getAsJsonObject();
    }

    private static String id(JsonObject u) {
        return u.get("id").getAsString();
    }

    /** The names of the team members of a level under a user, as the server lists them. */
    private static String team(JsonObject me, int level, JsonObject under, boolean onlyAgent) {
        StringBuilder names = new StringBuilder();
        body(get(me, "/agent/team?level=" + level + "&onlyAgent=" + onlyAgent + "&pageNum=1&pageSize=99&userId=" + id(under)))
                .getAsJsonArray("content").forEach(m -> names.append(m.getAsJsonObject().get("name").getAsString()).append(' '));
        // Names keep the server's order, joined by single spaces and trimmed, so an empty listing
        // gives "".
        return names.toString().trim();
    }

    @Test
    public void onlyAPaidAgentGoodsMakesAnAgent() {
        JsonObject u = member(null, false);
        assertTrue(get(u, "/agent/profile").startsWith("404"));
        // Orders of the agent goods 101 that await payment or are cancelled, and a completed order
        // of other goods, all leave the profile missing.
        bought(u, "WAIT_PAYMENT", "101:1");
        bought(u, "CANCEL", "101:1");
        bought(u, "COMPILE", "103:1");
        assertTrue(get(u, "/agent/profile").startsWith("404"));
        bought(u, "TO_BE_RECEIVED", "101:1");
        assertEquals(u.get("invitationCode"), body(get(u, "/agent/profile")).get("invitationCode"));
    }

    @Test
    public void teamLevelsAndWhatAnAgentMaySee() {
        JsonObject a = member(null, true), b = member(a, false), c = member(b, true), d = member(c, false);
        JsonObject e = member(a, false), outsider = member(null, false);
        bought(c, "PAYMENT", "103:1");
        bought(outsider, "PAYMENT", "103:1");
        assertEquals(b.get("name").getAsString() + " " + e.get("name").getAsString(), team(a, 1, a, false));
        assertEquals(c.get("name").getAsString(), team(a, 2, a, false));
        // Passing b as userId narrows level 2 to the branch under b, while e's branch at that
        // level is empty.
        assertEquals(c.get("name").getAsString(), team(a, 2, b, false));
        assertEquals("", team(a, 2, e, false));
        assertEquals(d.get("name").getAsString(), team(a, 3, a, false));
        assertEquals("", team(a, 1, a, true));
        assertEquals(c.get("name").getAsString(), team(a, 2, a, true));

        assertEquals(1, body(get(a, "/agent/team-purchased-goods?pageIndex=1&pageSize=10&memberId=" + id(a))).getAsJsonObject("page").get("totalElements").getAsInt());
        assertEquals(1, body(get(b, "/agent/team-purchased-goods?pageIndex=1&pageSize=10&memberId=" + id(b))).getAsJsonObject("page").get("totalElements").getAsInt());
        // c is an agent but may not query the team purchases of a, who is above it, and is refused
        // with 403.
        assertTrue(get(c, "/agent/team-purchased-goods?pageIndex=1&pageSize=10&memberId=" + id(a)).startsWith("403"));
        assertEquals(0, body(get(a, "/agent/purchased-goods?currentPage=1&pageSize=10&userIds=" + id(outsider))).getAsJsonObject("page").get("totalElements").getAsInt());
        // The outsider and the empty entry after the trailing comma are dropped, leaving c as the
        // only key.
        assertEquals("[" + id(c) + "]", body(get(a, "/agent/users-statistics?memberIds=" + id(c) + "," + id(outsider) + ",")).keySet().toString());
    }

    @Test
    public void statisticsSumOnlyPaidOrders() {
        JsonObject a = member(null, true), b = member(a, false);
        bought(b, "PAYMENT", "101:1");
        bought(b, "COMPILE", "103:2");
        bought(b, "WAIT_PAYMENT", "105:1");
        bought(b, "CANCEL", "105:1");
        JsonObject s = body(get(a, "/agent/users-statistics?memberIds=" + id(b) + ",")).getAsJsonObject(id(b));
        // Only b's paid orders count: 1299 for one goods 101 plus 2 × 399 for goods 103 gives
        // 2097. The awaiting and cancelled orders of goods 105 add nothing.
        assertEquals(2097f, s.get("purchaseQuota").getAsFloat(), 0.01f);
        // buyNumber is 2, the number of paid orders, not the 3 items in them.
        assertEquals(2, s.get("buyNumber").getAsInt());
    }
}
