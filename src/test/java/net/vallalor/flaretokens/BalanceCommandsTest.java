/*
 * Runs the give, remove, set, balance and pay subcommands against a freshly started server and
 * compares every printed reply word for word. It then reads balances back with tokens balance.
 * Lines of the form "Name: ..." run as that player, whose replies carry the "[Name]" prefix, while
 * bare lines run from the console. join, quit and perm decide who is online and what they may do.
 * The last test restarts on the same folder to check that both storages persist.
 */
package net.vallalor.flaretokens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

class BalanceCommandsTest extends ConsoleTest {

    @Test
    void firstStartWritesTheFilesAndRegistersTheCommand() {
        // The first start copies each of these from the jar, among them shop/main.yml, which the
        // menu service loads.
        for (String file : new String[] {"config.yml", "data/data.yml", "data/logs.yml", "drops.yml", "locale/en.yml", "shop/main.yml"}) {
            assertTrue(new File(folder, file).isFile(), file);
        }
        // A name with no account reads as 0 tokens.
        assertEquals("[console] Nobody has 0 tokens.\n", run("tokens balance Nobody"));
    }

    @Test
    void giveToAPlayerAndToEveryoneOnline() {
        run("join Steve", "join Alex");
        assertEquals("[console] You gave 100 tokens to Steve.\n[Steve] You received 100 tokens from CONSOLE.\n", run("tokens give Steve 100"));
        // "-s" leaves the receivers unmessaged, and "*" appears as "All Server" in the sender's
        // reply.
        assertEquals("[console] You gave 5 tokens to All Server.\n", run("tokens give * 5 -s"));
        assertTrue(run("tokens give * 5").contains("[Alex] You received 5 tokens from CONSOLE."));
        // Steve got 100 + 5 + 5 = 110, and Alex got 5 + 5 = 10.
        assertEquals("[console] Steve has 110 tokens.\n[console] Alex has 10 tokens.\n", run("tokens balance Steve", "tokens balance Alex"));
    }

    @Test
    void removeAndSet() {
        run("join Steve", "tokens give Steve 100");
        // Removal does not stop at zero: 100 − 1030 leaves −930. Amounts of four digits show
        // grouped, as "1,030".
        assertEquals("[console] You removed 1,030 tokens from Steve.\n[Steve] CONSOLE removed 1,030 of your tokens.\n", run("tokens remove Steve 1030"));
        assertEquals("[console] Steve has -930 tokens.\n", run("tokens balance Steve"));
        // set with -s prints nothing, not even to the console.
        assertEquals("", run("tokens set Steve 7 -s"));
        assertEquals("[console] Steve has 7 tokens.\n", run("tokens balance Steve"));
    }

    @Test
    void balanceOfOneselfAndOfOthersNeedsItsPermissions() {
        run("join Steve", "tokens give Steve 2500 -s", "perm Steve flaretokens.command.balance");
        assertEquals("[Steve] You have 2,500 tokens.\n", run("Steve: tokens balance"));
        // With only the balance permission, asking for someone else's balance prints nothing.
        assertEquals("", run("Steve: tokens balance Alex"));
        // The console has no balance of its own, so leaving out the name gives the usage line.
        assertEquals("[console] Usage: /tokens balance [player]\n", run("tokens balance"));
    }

    @Test
    void payMovesTokensWithinTheRules() {
        run("join Steve", "join Alex", "tokens give Steve 100 -s", "perm Steve flaretokens.command.pay");
        assertEquals("[Steve] You paid 30 tokens to Alex.\n[Alex] Steve paid you 30 tokens.\n", run("Steve: tokens pay Alex 30"));
        // After paying 30, Steve has 70, so 71 is refused.
        assertEquals("[Steve] You do not have 71 tokens.\n", run("Steve: tokens pay Alex 71"));
        // The lowercase name still resolves to Steve himself.
        assertEquals("[Steve] You cannot pay yourself.\n", run("Steve: tokens pay steve 1"));
        assertEquals("[Steve] Usage: /tokens pay <player> <amount>\n", run("Steve: tokens pay Alex -1"));
        // Paying an offline player is refused while allow_pay_to_offline_account is false.
        assertEquals("[Steve] Alex is offline.\n", run("quit Alex", "Steve: tokens pay Alex 1"));
        // Only the first payment moved tokens: 100 − 30 and 0 + 30.
        assertEquals("[console] Steve has 70 tokens.\n[console] Alex has 30 tokens.\n", run("tokens balance Steve", "tokens balance Alex"));
    }

    @Test
    void payToOfflineAccountsWhenAllowed() throws Exception {
        run("join Steve", "join Alex", "quit Alex", "tokens give Steve 10 -s", "perm Steve flaretokens.command.pay");
        configure("allow_pay_to_offline_account: false", "allow_pay_to_offline_account: true");
        assertEquals("[Steve] You paid 4 tokens to Alex.\n", run("Steve: tokens pay Alex 4"));
        // Bob never joined, so he is not found even with offline payment allowed.
        assertEquals("[Steve] Player Bob was not found.\n", run("Steve: tokens pay Bob 4"));
    }

    @Test
    void missingPermissionAndBadAmountAnswerWithTheirMessages() {
        run("join Steve");
        for (String command : new String[] {"reload", "give Steve 1", "remove Steve 1", "set Steve 1", "balance", "pay Alex 1"}) {
            // Steve holds no permission, so every subcommand gives the same refusal.
            assertEquals("[Steve] You do not have permission to do that.\n", run("Steve: tokens " + command));
        }
        assertEquals("[console] Usage: /tokens give <player|*> <amount> [-s]\n", run("tokens give Steve many"));
        assertEquals("[console] Usage: /tokens set <player> <amount> [-s]\n", run("tokens set Steve"));
    }

    @Test
    void reloadAndBothStoragesKeepBalancesOverARestart() throws Exception {
        // Steve never joined; the balance is still stored under his name's UUID.
        run("tokens give Steve 40 -s");
        restart();
        assertEquals("[console] Steve has 40 tokens.\n", run("tokens balance Steve"));
        assertEquals("[console] FlareTokens files reloaded.\n[console] Storage, locale and menus reloaded.\n", run("tokens reload"));
        // Switching to sqlite starts from the empty table, so the 40 in data.yml is not carried
        // over.
        configure("type: file", "type: sqlite");
        assertEquals("[console] Steve has 0 tokens.\n", run("tokens balance Steve"));
        run("tokens give Steve 12 -s", "tokens give Steve 3 -s");
        restart();
        // 12 + 3 = 15, read back from data/data.db after the restart.
        assertEquals("[console] Steve has 15 tokens.\n", run("tokens balance Steve"));
        assertTrue(new File(folder, "data/data.db").isFile());
    }
}
