/*
 * Checks the Vigenere card: start loads vigenere.txt, sets five subalphabets and returns the
 * ciphertext line, which the tests compare against the distribution, I.C., comparison and Kasiski
 * frames. Answers are checked against values computed directly from the key "crypt" and from
 * slices of the ciphertext. Dialogs that ask two questions are answered by two fill calls in a
 * row.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;

// The Vigenere card. vigenere.txt is plain.txt enciphered with the key "crypt".
public class VigenereTest
{
    private static final String KEY="crypt";

    @After
    public void close() throws Exception {
	Gui.closeAll();
    }

    private String start() throws Exception {
	Gui.start("vigenere.txt");
	Gui.menu("Mode", "Vigenere");
	Gui.click("Select Number of Subalphabets");
	Gui.fill("5");
	return Gui.rows(1);
    }

    // the letters of subalphabet n (1-based) of five
    private String subalphabet(String cipher, int n) {
	StringBuilder s=new StringBuilder();
	// Subalphabet n holds every fifth letter starting at index n-1, so subalphabet 2 takes letters
	// 1, 6, 11 and so on.
	for (int i=n-1;i<cipher.length();i+=5) s.append(cipher.charAt(i));
	return s.toString();
    }

    @Test
    public void numberOfSubalphabetsMarksSubalphabetOne() throws Exception {
	String cipher=start();
	// The marks line has a '^' under every fifth letter from the first and spaces elsewhere;
	// "abcdefg" becomes "^bcde^fg" and then '^', four spaces, '^' and two spaces.
	assertEquals(cipher.replaceAll(".(.{0,4})", "^$1").replaceAll("[^^]", " "), Gui.rows(2));
	Gui.click("Select Number of Subalphabets");
	Gui.fill("x");
	assertEquals("Did not enter a number.", Gui.message());
    }

    @Test
    public void subalphabetDistributionInRangeOnly() throws Exception {
	String cipher=start();
	Gui.click("Show Subalphabet Distribution");
	Gui.fill("6");
	assertEquals("Number entered must be between 1 and 5", Gui.message());
	Gui.click("Show Subalphabet Distribution");
	Gui.fill("2");
	String text=Gui.text(Gui.titled("Letter Distribution and I.C."));
	assertTrue(text.contains(" Subalphabet 2\n"));
	Gui.checkDistribution(text, subalphabet(cipher, 2));
    }

    @Test
    public void icForSubalphabetsGivesOneNumberedLineEach() throws Exception {
	String cipher=start();
	Gui.click("Show I.C. for Subalphabets");
	String[] lines=Gui.text(Gui.titled("I.C.'s")).trim().split("\n");
	assertEquals(5, lines.length);
	for (int n=1;n<=5;n++) assertEquals(Gui.ic(subalphabet(cipher, n)), Gui.number(lines[n-1], n+": "), 1e-5);
    }

    @Test
    public void shiftingEachSubalphabetGivesThePlaintextAndSavesIt() throws Exception {
	start();
	Gui.click("Make a Shift Substitution for a Subalphabet");
	// The first answer picks subalphabet 1; the second, "7", is not a letter and is refused.
	Gui.fill("1");
	Gui.fill("7");
	assertEquals("Did not enter a letter.", Gui.message());
	for (int n=1;n<=5;n++) {
	    Gui.click("Make a Shift Substitution for a Subalphabet");
	    Gui.fill(""+n);
	    // Gives the letter (26 - k) mod 26 for key letter index k, so key letter c (2) yields y
	    // and r (17) yields j.
	    Gui.fill(""+(char)('a'+(26-(KEY.charAt(n-1)-'a'))%26));
	}
	assertEquals(Gui.plain().toUpperCase(), Gui.rows(0));
	assertEquals(Gui.plain().toUpperCase(), Gui.save());
    }

    @Test
    public void compareSubalphabetsMarksTheRelativeShift() throws Exception {
	start();
	Gui.click("Compare Subalphabets");
	Gui.fill("1");
	Gui.fill("2");
	// Each of the 26 lines is a letter, its sum and, for the chosen shift, a "   <<" mark.
	Matcher m=Pattern.compile("\n([a-z]): (\\d+)(   <<)?").matcher(Gui.text(Gui.titled("Compare Subalphabets")));
	int sums=0, max=0, markedSum=0;
	String marked="";
	for (;m.find();sums++) {
	    max=Math.max(max, Integer.parseInt(m.group(2)));
	    if (m.group(3)!=null) { marked+=m.group(1); markedSum=Integer.parseInt(m.group(2)); }
	}
	assertEquals(26, sums);
	// The marked letter is the gap between key letters r and c, 17 - 2 = 15, which is p.
	assertEquals(""+(char)('a'+KEY.charAt(1)-KEY.charAt(0)), marked);
	// The marked sum must also be the largest of the 26.
	assertEquals(max, markedSum);
    }

    @Test
    public void clearGuessesResetsTheVigenereText() throws Exception {
	String cipher=start();
	Gui.click("Make a Shift Substitution for a Subalphabet");
	Gui.fill("1");
	Gui.fill("y");
	Gui.click("Clear Guesses");
	assertEquals(cipher.replaceAll(".", "."), Gui.rows(0));
    }

    @Test
    public void kasiskiDistancesAreFactoredMultiplesOfTheKeyLength() throws Exception {
	String cipher=start();
	Gui.click("Kasiski Test");
	// Declining more matches leaves exactly the first 10 in the frame.
	assertEquals("Would you like 10 more matches?", Gui.answer(null, "No"));
	// Groups: the repeated string, its two positions, their distance, and the distance written as
	// a product of parenthesized primes.
	Matcher m=Pattern.compile("([a-z]+) (\\d+), (\\d+)  (\\d+)=((\\(\\d+\\))+)").matcher(Gui.text(Gui.titled("Kasiski Test")));
	int matches=0;
	for (;m.find();matches++) {
	    int first=Integer.parseInt(m.group(2)), second=Integer.parseInt(m.group(3)), diff=Integer.parseInt(m.group(4));
	    assertEquals(m.group(1), cipher.substring(first, first+m.group(1).length()));
	    assertEquals(m.group(1), cipher.substring(second, second+m.group(1).length()));
	    assertEquals(second-first, diff);
	    // The key repeats every 5 letters, so each distance found must be a multiple of 5.
	    assertEquals(0, diff%KEY.length());
	    int product=1;
	    // Dropping the first '(' and splitting on parentheses turns "(2)(5)(7)" into 2, empty, 5,
	    // empty, 7, and the product 70 must equal the distance.
	    for (String f : m.group(5).substring(1).split("\\(|\\)")) {
		if (f.isEmpty()) continue;
		assertTrue(BigInteger.valueOf(Integer.parseInt(f)).isProbablePrime(20));
		product*=Integer.parseInt(f);
	    }
	    assertEquals(diff, product);
	}
	assertEquals(10, matches);
    }
}
