/*
 * Checks the Mono Substitution card, which is the one showing after start, by loading a test file
 * and typing cipher and plain letters into the card's fields. The guess line and the ciphertext
 * line are read through Gui.rows, and the alphabet row through table. Refused input is checked by
 * the message dialog it opens, and distribution frames by their window title.
 */
import static org.junit.Assert.assertEquals;

import javax.swing.JTextArea;

import org.junit.After;
import org.junit.Test;

// The Mono Substitution card. shift.txt is plain.txt shifted by 3, affine.txt has m=5, s=8.
public class MonoTest
{
    @After
    public void close() throws Exception {
	Gui.closeAll();
    }

    // Cipher char, Plain char, Make Substitution
    private void substitute(String cipher, String plain) throws Exception {
	Gui.enter("Make Substitution", cipher, plain);
    }

    // the alphabet row's guess line
    private String table() {
	// Index 0 is the main display area; index 1 is the alphabet row whose first line holds the
	// guesses.
	JTextArea alphabet=Gui.parts(Gui.ch.getContentPane(), JTextArea.class).get(1);
	return alphabet.getText().split("\n")[0];
    }

    @Test
    public void makeSubstitutionRefusesAUsedLetterAndABlankRemovesIt() throws Exception {
	Gui.start("shift.txt");
	substitute("h", "e");
	String cipher=Gui.rows(1);
	assertEquals(cipher.replaceAll("[^h]", ".").replace('h', 'E'), Gui.rows(0));
	// The guess for each cipher letter sits at twice its alphabet index, so h (index 7) is read at
	// position 14.
	assertEquals('E', table().charAt(2*('h'-'a')));

	// e is already the guess for h, so mapping k to e is refused and the guess line stays as it
	// was.
	substitute("k", "e");
	assertEquals("Letter e already used.", Gui.message());
	assertEquals(cipher.replaceAll("[^h]", ".").replace('h', 'E'), Gui.rows(0));

	// A blank plain letter takes back the guess for h, leaving only dots.
	substitute("h", " ");
	assertEquals(cipher.replaceAll(".", "."), Gui.rows(0));
	assertEquals("", table().trim());
    }

    @Test
    public void clearGuessesEmptiesTextAndAlphabetRow() throws Exception {
	Gui.start("shift.txt");
	substitute("h", "e");
	Gui.click("Clear Guesses");
	assertEquals(Gui.rows(1).replaceAll(".", "."), Gui.rows(0));
	assertEquals("", table().trim());
    }

    @Test
    public void letterDistributionCountsSizeAndIC() throws Exception {
	Gui.start("shift.txt");
	Gui.click("Letter Distribution and I.C.");
	Gui.checkDistribution(Gui.text(Gui.titled("Letter Distribution and I.C.")), Gui.rows(1));
    }

    @Test
    public void digramDistributionCountsOverlappingPairs() throws Exception {
	Gui.start("shift.txt");
	Gui.click("Digram Distribution");
	Gui.checkDigrams(Gui.text(Gui.titled("Digram Distribution")), Gui.rows(1), 1);
    }

    @Test
    public void shiftSubstitutionGivesThePlaintextAndSavesIt() throws Exception {
	Gui.start("shift.txt");
	Gui.click("Shift Substitution");
	Gui.fill("", "a");
	assertEquals("Both fields must contain a letter.", Gui.message());
	// Cipher d maps to plain a, which undoes the shift of 3.
	Gui.fill("d", "a");
	assertEquals(Gui.plain().toUpperCase(), Gui.rows(0));
	assertEquals(Gui.plain().toUpperCase(), Gui.save());
    }

    @Test
    public void affineSubstitutionNeedsMPrimeTo26() throws Exception {
	Gui.start("affine.txt");
	Gui.click("Affine Substitution");
	// m=2 shares the factor 2 with 26, so it is refused, while 5 is accepted.
	Gui.fill("2", "8");
	assertEquals("m must be relatively prime to 26.", Gui.message());
	Gui.fill("5", "8");
	assertEquals(Gui.plain().toUpperCase(), Gui.rows(0));
    }

    @Test
    public void findDigramMarksEveryStart() throws Exception {
	Gui.start("plain.txt");
	Gui.click("Find Digram");
	Gui.fill("t");
	assertEquals("Must enter a 2-character string.", Gui.message());
	Gui.click("Find Digram");
	Gui.fill("zq");
	assertEquals("Did not find digram zq", Gui.message());
	Gui.click("Find Digram");
	Gui.fill("th");
	String cipher=Gui.rows(1);
	// Each "th" start gets a '|' under its t and spaces elsewhere, so "then" gives "|" followed by
	// three spaces.
	assertEquals(cipher.replaceAll("th", "|-").replaceAll("[^|]", " "), Gui.rows(2));
    }
}
