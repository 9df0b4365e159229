/*
 * Checks the mod's manhunt rules end to end through one ExampleServer shared by every test, so
 * each test uses its own player names to keep roles and effects apart. run feeds lines in order
 * and keeps only the last line's output, which heard narrows to one player with the name prefix
 * removed.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;

class ExampleModTest {

    private static final ExampleServer SERVER = new ExampleServer();
    /**
     * For "A hunter died. You gained Speed II." group 1 is "Speed" and group 2 is "II".
     */
    private static final String REWARD = "A hunter died\\. You gained (.+) ([IV]+)\\.";
    private static List<String> out;

    private static List<String> run(String... lines) {
        for (String line : lines) {
            out = SERVER.handle(line);
        }
        return out;
    }

    private static List<String> heard(String name) {
        return out.stream().filter(line -> line.startsWith(name + ": ")).map(line -> line.substring(name.length() + 2)).toList();
    }

    /**
     * These are the three packets of one title, in order, as their record toString forms.
     */
    private static List<String> title(String text, String colour) {
        return List.of("ClientboundClearTitlesPacket[resetTimes=true]",
            "ClientboundSetTitlesAnimationPacket[fadeIn=10, stay=70, fadeOut=20]",
            "ClientboundSetTitleTextPacket[text=Component[text=" + text + ", colour=" + colour + "]]");
    }

    @Test
    void rolesAreConfirmed() {
        assertEquals(List.of("ann: You are now a hunter."), run("ann /hunter"));
        assertEquals(List.of("bea: You are now a speedrunner."), run("bea /speedrunner"));
    }

    @Test
    void clearRoleClearsTheOneRole() {
        // Only the third line's output is compared here. A second clear then finds no role, so
        // switching roles has left nothing behind.
        assertEquals(List.of("cid: Your manhunt role has been cleared."), run("cid /hunter", "cid /speedrunner", "cid /clearrole"));
        assertEquals(List.of("cid: You did not have a manhunt role."), run("cid /clearrole"));
    }

    @Test
    void speedrunnerDeathShowsEveryoneHuntersWin() {
        // gus cleared a role he never had, so he is online without a role yet still expects the
        // title.
        run("eve /speedrunner", "fay /hunter", "gus /clearrole", "eve dies");
        for (String name : List.of("eve", "fay", "gus")) {
            assertEquals(title("Hunters Win!", "BLUE"), heard(name));
        }
    }

    @Test
    void dragonDeathShowsSpeedrunnersWin() {
        run("hal /hunter", "dragon dies");
        assertEquals(title("Speedrunners Win!", "RED"), heard("hal"));
    }

    @Test
    void hunterDeathRewardsSpeedrunnersOnly() {
        run("jo /speedrunner", "kim /speedrunner", "kim /hunter", "lee /clearrole", "kim dies");
        assertTrue(heard("jo").get(0).matches(REWARD));
        assertEquals(List.of(), heard("kim"));
        assertEquals(List.of(), heard("lee"));
        // A death of a player with no role yields no output at all.
        assertEquals(List.of(), run("lee dies"));
    }

    @Test
    void rewardsRiseOneLevelAtATimeToTheirCaps() {
        run("pam /speedrunner", "quin /hunter");
        TreeMap<String, String> levels = new TreeMap<>();
        for (int death = 0; death < 47; death++) {
            run("quin dies");
            String message = heard("pam").get(0);
            assertTrue(message.matches(REWARD), message);
            // Appends each level under its effect in the order gained, building strings such as "I
            // II III".
            levels.merge(message.replaceAll(REWARD, "$1"), message.replaceAll(REWARD, "$2"), (a, b) -> a + " " + b);
        }
        levels.forEach((effect, seen) -> assertEquals(effect.matches("Jump Boost|Fire Resistance") ? "I" : "I II III IV V", seen));
        run("quin dies");
        assertEquals(List.of("A hunter died, but all reward effects are already maxed."), heard("pam"));
    }
}
