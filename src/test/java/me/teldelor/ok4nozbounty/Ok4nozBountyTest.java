/*
 * Tests the plug-in end to end by playing console lines on the Server class and comparing the text
 * it prints. Each test gets a new temporary folder and server with Alice holding 100 money, Bob 10
 * diamonds and Carl joined. run() clears the captured output first, so each result holds only its
 * own lines' output. money() has Alice put a chat-entered amount on Carl, and items() has Bob
 * deposit 3 diamonds for Carl, leaving the deposit screen open for the caller's lines.
 */
package me.teldelor.ok4nozbounty;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Console lines on the stand-in server. Carl is the head in slot 1 of Alice's and Bob's target select.
 */
class Ok4nozBountyTest {

    @TempDir
    File folder;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;

    @BeforeEach
    void start() throws Exception {
        server = new Server(folder, new PrintStream(out, true));
        run("join Alice", "join Bob", "join Carl", "money Alice 100", "give Bob DIAMOND 10");
    }

    private String run(String... lines) {
        out.reset();
        for (String line : lines) server.line(line);
        return out.toString();
    }

    private String money(String amount) {
        // 49 leads from the list to the target select, 1 is Carl's head, 11 the money button, and
        // the chat line answers the prompt.
        return run("cmd Alice bounty", "click Alice 49", "click Alice 1", "click Alice 11", "chat Alice " + amount);
    }

    private String items(String... lines) {
        // 15 is the item button; 3 of Bob's 10 diamonds go to deposit slot 0.
        run("cmd Bob bounty", "click Bob 49", "click Bob 1", "click Bob 15", "put Bob 0 DIAMOND 3");
        return run(lines);
    }

    private String list() {
        return run("cmd Alice bounty", "show Alice");
    }

    @Test
    void startsAndOpensTheListForPlayersOnly() {
        assertTrue(new File(folder, "plugins/Ok4nozBounty/config.yml").isFile());
        assertEquals("[console] Only players can use this command.\n", run("cmd console bounty"));
        assertTrue(list().startsWith("Bounties\n"));
    }

    @Test
    void listShowsEachBountyAndOutlivesRestart() {
        money("40");
        items("click Bob 53");
        String head = "  0 PLAYER_HEAD x1 Carl | Money: 40.00 | Items: 3 | Set by: Alice, Bob | Counts in: world";
        assertTrue(list().contains(head + " | Click to see the items owner=Carl"));
        run("restart");
        assertTrue(list().contains(head));
    }

    @Test
    void pagesOfTheListAndOfTheTargets() {
        for (int i = 0; i < 46; i++) {
            // Alice's target select lists Bob at 0 and Carl at 1, so T0 sits at 2; from index 45
            // on the target is on page 1 at index % 45, reached through arrow 53, and otherwise
            // show only fills that place in the line.
            int index = i + 2; // after Bob and Carl
            run("join T" + i, "cmd Alice bounty", "click Alice 49", index < 45 ? "show Alice" : "click Alice 53",
                    "click Alice " + index % 45, "click Alice 11", "chat Alice 1");
        }
        String page0 = list();
        assertEquals(45, page0.split("PLAYER_HEAD").length - 1);
        assertTrue(page0.contains("53 ARROW") && !page0.contains("45 ARROW"));
        String page1 = run("click Alice 53", "show Alice");
        assertEquals(1, page1.split("PLAYER_HEAD").length - 1);
        assertTrue(page1.contains("  0 PLAYER_HEAD x1 T45") && page1.contains("45 ARROW"));
        assertEquals(page0, run("click Alice 45", "show Alice"));
    }

    @Test
    void detailShowsItemsThatCannotBeTaken() {
        items("click Bob 53");
        // The first click 0 opens Carl's detail, the second clicks a diamond there without effect,
        // and putting a diamond into slot 1 is refused.
        String detail = run("cmd Bob bounty", "click Bob 0", "click Bob 0", "put Bob 1 DIAMOND 1", "show Bob");
        assertTrue(detail.startsWith("Bounty on Carl\n  0 DIAMOND x3\n  45 PLAYER_HEAD x1 Carl | Money: 0.00 | Items: 3"));
        assertTrue(detail.endsWith("Bob, balance 0.0\n  0 DIAMOND x7\n"));
        assertTrue(run("click Bob 49", "show Bob").startsWith("Bounties\n"));
    }

    @Test
    void moneyRewardIsWithdrawnOnlyForAValidAmount() {
        assertTrue(money("40").endsWith("[Alice] You put 40.00 on Carl.\n"));
        assertTrue(money("abc").endsWith("[Alice] That is not an amount above 0.\n"));
        assertTrue(money("60.01").endsWith("[Alice] You do not have enough money.\n"));
        // After its prompt is used, Alice's next chat goes out as a normal broadcast.
        assertEquals("[broadcast] hi\n", run("chat Alice hi"));
        String list = list();
        assertTrue(list.contains("Money: 40.00 | Items: 0") && list.endsWith("Alice, balance 60.0\n"));
    }

    @Test
    void itemRewardTakesTheDepositOrGivesItBack() {
        // Slot 46 refuses the diamond and 45 closes the screen, returning the 3; the next round's
        // close returns them again, so Bob ends with 10.
        items("put Bob 46 DIAMOND 1", "click Bob 45");
        items("close Bob");
        assertTrue(run("show Bob").endsWith("Bob, balance 0.0\n  0 DIAMOND x10\n"));
        assertEquals("[Bob] Put items into the upper slots first.\n",
                run("cmd Bob bounty", "click Bob 49", "click Bob 1", "click Bob 15", "click Bob 53"));
        assertFalse(list().contains("PLAYER_HEAD"));
        assertEquals("[Bob] You put 3 items on Carl.\n", items("click Bob 53"));
        assertTrue(run("show Bob").endsWith("Bob, balance 0.0\n  0 DIAMOND x7\n"));
    }

    @Test
    void killPaysTheBountyOnlyInAnAllowedWorld() {
        money("40");
        items("click Bob 53");
        // Dan, in the nether, is slot 2 of Alice's target select and gets 10 from her, leaving her
        // 50.
        run("join Dan nether", "cmd Alice bounty", "click Alice 49", "click Alice 2", "click Alice 11", "chat Alice 10");
        // Bob's kill of Dan in the nether pays nothing, so Bob still has 7 diamonds and no money.
        run("kill Dan Bob");
        assertTrue(run("show Bob").endsWith("Bob, balance 0.0\n  0 DIAMOND x7\n"));
        assertEquals("[broadcast] Alice killed Carl and claimed 40.00 and 3 items!\n", run("kill Carl Alice"));
        assertTrue(run("show Alice").endsWith("Alice, balance 90.0\n  0 DIAMOND x3\n"));
        run("restart");
        assertTrue(list().contains("  0 PLAYER_HEAD x1 Dan") && !list().contains("Carl"));
    }
}
