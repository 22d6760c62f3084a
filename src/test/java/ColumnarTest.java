/*
 * Drives the Columnar card through Gui: each test loads columnar.txt, switches to Columnar mode
 * and answers the column-count frame, then reads the numbered rows of the display area.
 * Permutations are typed into a modal input dialog, and a refused one is followed by a message
 * dialog whose text refused returns.
 */
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

// The Columnar card. columnar.txt is plain.txt written in rows of 5 and read out by columns in
// the order 4 2 5 1 3 of the plaintext's columns, so "4 2 5 1 3" puts them back.
public class ColumnarTest
{
    @After
    public void close() throws Exception {
	Gui.closeAll();
    }

    private void start(String columns) throws Exception {
	Gui.start("columnar.txt");
	Gui.menu("Mode", "Columnar");
	Gui.click("Select Number of Columns");
	Gui.fill(columns);
    }

    // the rows shown, without their numbers, after checking the numbers
    private List<String> rows() {
	List<String> rows=new ArrayList<>();
	for (String line : Gui.area().getText().split("\n")) {
	    // Each line starts with its 1-based row number left-aligned in four places plus two
	    // spaces, six characters in all, so row 1 starts with "1" and five spaces and its letters
	    // begin at index 6.
	    assertEquals(String.format("%-4d  ", rows.size()+1), line.substring(0, 6));
	    rows.add(line.substring(6));
	}
	return rows;
    }

    private void permute(String permutation) throws Exception {
	Gui.click("Permute Columns");
	Gui.answer(permutation, "OK");
    }

    // a permutation that is refused: the message it gets
    private String refused(String permutation) throws Exception {
	permute(permutation);
	return Gui.message();
    }

    @Test
    public void factorListsTheDivisorsOfTheLength() throws Exception {
	Gui.start("columnar.txt");
	Gui.menu("Mode", "Columnar");
	Gui.click("Factor Ciphertext Length");
	// 420 = 2·2·3·5·7, and the listed factors are all its divisors except 1.
	assertEquals("420 has factors 2 3 4 5 6 7 10 12 14 15 20 21 28 30 35 42 60 70 84 105 140 210 420", Gui.message());
    }

    @Test
    public void numberOfColumnsMustDivideTheLength() throws Exception {
	start("8");
	// After 8 is refused, 5 is entered, giving 84 rows of 5.
	assertEquals("8 does not divide 420", Gui.message());
	Gui.fill("5");
	String cipher=Gui.letters("columnar.txt");
	List<String> rows=rows();
	assertEquals(84, rows.size());
	for (int r=0;r<84;r++) {
	    String row="";
	    // The ciphertext is read as 5 columns of 84 letters, so row r gathers letters r, r+84,
	    // r+168, r+252 and r+336; row 0 gets letters 0, 84, 168, 252 and 336.
	    for (int p=r;p<420;p+=84) row+=cipher.charAt(p);
	    assertEquals(row, rows.get(r));
	}
    }

    @Test
    public void permuteColumnsReadsThePlaintextAndRefusesWrongPermutations() throws Exception {
	start("5");
	assertEquals("Number repeated 1 1 2 3 4", refused("1 1 2 3 4"));
	assertEquals("Numbers in permutation out of range 1 2 3 4 6", refused("1 2 3 4 6"));
	assertEquals("Too few numbers in the permutation 1 2 3", refused("1 2 3"));
	assertEquals("Too many numbers in the permutation 1 2 3 4 5 1", refused("1 2 3 4 5 1"));
	// The trailing space is accepted, and reading the permuted rows in order gives the plaintext
	// letters, which saving writes unchanged.
	permute("4 2 5 1 3 ");
	assertEquals(Gui.plain(), String.join("", rows()));
	assertEquals(Gui.plain(), Gui.save());
    }

    @Test
    public void restoreOriginalBringsBackTheLoadedColumns() throws Exception {
	start("5");
	List<String> loaded=rows();
	permute("4 2 5 1 3");
	Gui.click("Restore Original");
	assertEquals(loaded, rows());
    }
}
