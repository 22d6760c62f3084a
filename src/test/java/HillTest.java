import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

// The Hill Cipher card. hill.txt is plain.txt enciphered so that a=3, b=3, c=2, d=5 decrypt it.
public class HillTest
{
    @After
    public void close() throws Exception {
	Gui.closeAll();
    }

    private void start() throws Exception {
	Gui.start("hill.txt");
	Gui.menu("Mode", "Hill Cipher");
    }

    // fills a, b, c, d and presses Make Hill Substitution
    private void substitute(String... abcd) throws Exception {
	Gui.enter("Make Hill Substitution", abcd);
    }

    @Test
    public void digramDistributionCountsPairsAtEvenPositions() throws Exception {
	start();
	Gui.click("Digram Distribution");
	// Step 2 counts only the pairs starting at even positions, which do not overlap.
	Gui.checkDigrams(Gui.text(Gui.titled("Digram Distribution")), Gui.rows(1), 2);
    }

    @Test
    public void substitutionFillsEvenFromABAndOddFromCDAndSavesIt() throws Exception {
	start();
	String plain=Gui.plain().toUpperCase();
	// A blank d leaves odd positions unsolved, so only even letters show. For example, THEM is
	// shown as T.E.
	substitute("3", "3", "2", "");
	assertEquals(plain.replaceAll("(.).", "$1."), Gui.rows(0));
	// Blank a and b keep the values entered before, so the even letters stay solved.
	substitute("", "", "2", "5");
	assertEquals(plain, Gui.rows(0));
	assertEquals(plain, Gui.save());
    }

    @Test
    public void clearGuessesResetsTheHillText() throws Exception {
	start();
	substitute("3", "3", "2", "5");
	// The label must match the button's text exactly as shown.
	Gui.click("Clear Quesses");
	assertEquals(Gui.plain().replaceAll(".", "."), Gui.rows(0));
    }
}
