/*
 * Checks moving balances between storages and from PlayerPoints, and the API's reads and writes.
 * Each test prepares balances with console lines, switches storage with configure where needed,
 * and reads the result back with tokens balance.
 */
package net.vallalor.flaretokens;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.vallalor.flaretokens.API.APIHandler;
import net.vallalor.flaretokens.API.FlareTokensAPI;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class ImporterTest extends ConsoleTest {

    @Test
    void fileBalancesSurviveTheImportToSQLiteAndTheSwitch() throws Exception {
        // Alex never joined, yet his file balance is imported along with Steve's.
        run("join Steve", "tokens give Steve 40 -s", "tokens give Alex 2 -s", "tokens importer file SQLITE false");
        configure("type: file", "type: sqlite");
        assertEquals("[console] Steve has 40 tokens.\n[console] Alex has 2 tokens.\n", run("tokens balance Steve", "tokens balance Alex"));
    }

    @Test
    void aRowAlreadyInSQLiteIsKept() throws Exception {
        // Gives Steve a row of 9 in SQLite before the file balances exist.
        configure("type: file", "type: sqlite");
        run("tokens set Steve 9 -s");
        configure("type: sqlite", "type: file");
        run("tokens give Steve 40 -s", "tokens give Alex 2 -s", "tokens importer file SQLITE false");
        configure("type: file", "type: sqlite");
        // The import keeps an existing row and inserts only missing ones: Steve stays at 9, while
        // Alex arrives with 2.
        assertEquals("[console] Steve has 9 tokens.\n[console] Alex has 2 tokens.\n", run("tokens balance Steve", "tokens balance Alex"));
    }

    @Test
    void playerPointsBalancesArriveAsTokensFromTheConsoleOnly() {
        // points sets PlayerPoints balances; Alex is offline and already has 100 tokens.
        run("join Steve", "join Alex", "quit Alex", "points Steve 77", "points Alex 5", "tokens give Alex 100 -s");
        // Player senders are refused.
        assertEquals("[Steve] This command can only be run from the console.\n", run("Steve: tokens importer plugin playerpoints"));
        run("tokens importer plugin playerpoints");
        // Alex's 100 becomes 5, so imported balances replace the existing ones instead of adding
        // to them.
        assertEquals("[console] Steve has 77 tokens.\n[console] Alex has 5 tokens.\n", run("tokens balance Steve", "tokens balance Alex"));
    }

    @Test
    void withoutPlayerPointsOrWithAWrongArgumentNothingIsImported() {
        run("join Steve", "tokens give Steve 3 -s", "tokens importer plugin playerpoints", "tokens importer plugin");
        assertEquals("[console] Usage: /tokens balance [player]\n", run("tokens importer file"));
        // Neither the PlayerPoints import without points nor the incomplete forms changed the 3
        // tokens.
        assertEquals("[console] Steve has 3 tokens.\n", run("tokens balance Steve"));
    }

    @Test
    void theApiReadsAndChangesTheBalance() {
        run("join Steve");
        FlareTokensAPI api = new APIHandler();
        Player steve = Bukkit.getPlayer("Steve");
        api.setTokens(steve, 50);
        api.giveTokens(steve, 7);
        api.removeTokens(steve, 2);
        // 50 + 7 − 2 = 55.
        assertEquals(55, api.getTokens(steve));
        // The command reads the same stored value the API wrote.
        assertEquals("[console] Steve has 55 tokens.\n", run("tokens balance Steve"));
    }
}
