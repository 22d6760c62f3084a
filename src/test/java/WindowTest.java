/*
 * Tests the main CodeHelp window: its title and menu bar at start, loading files through the Open
 * File chooser or readTheFile, leaving the program, switching mode cards, and opening help frames.
 * Exit is tested in child JVMs running Gui.main, so the exit status can be read without ending the
 * test JVM.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;

import org.junit.After;
import org.junit.Test;

// The main window: start, open, exit, modes and help.
public class WindowTest
{
    @After
    public void close() throws Exception {
	Gui.closeAll();
    }

    @Test
    public void startShowsTheMonoCard() throws Exception {
	CodeHelp ch=Gui.start(null);
	assertEquals("CodeHelp - Mono Substitution", ch.getTitle());
	List<String> menus=new ArrayList<>();
	for (int i=0;i<ch.getJMenuBar().getComponentCount();i++)
	    menus.add(((AbstractButton)ch.getJMenuBar().getComponent(i)).getText());
	// The menu bar holds exactly these four menus, in this order.
	assertEquals(List.of("File", "Mode", "Help", "About"), menus);
	assertEquals("No cipher text loaded.", Gui.area().getText());
    }

    @Test
    public void openKeepsLowerCasedLettersAndAMissingFileKeepsTheOldText() throws Exception {
	Gui.start(null);
	File file=new File(Gui.resource("shift.txt"));
	Gui.menu("File", "Open File");
	Gui.choose(file);
	String letters=Gui.letters("shift.txt");
	// These three modes show the same loaded letters on the ciphertext line and one dot per letter
	// on the guess line.
	for (String mode : new String[] {"Mono Substituion", "Vigenere", "Hill Cipher"}) {
	    Gui.menu("Mode", mode);
	    assertEquals(letters, Gui.rows(1));
	    assertEquals(letters.replaceAll(".", "."), Gui.rows(0));
	}
	Gui.menu("Mode", "Columnar");
	// The Columnar card shows no rows until a column count has been chosen.
	assertEquals("Number of columns not yet selected", Gui.area().getText());

	File missing=new File(file.getParent(), "missing.txt");
	Gui.menu("File", "Open File");
	Gui.choose(missing);
	// The refused file is named by its absolute path, and the old text stays loaded.
	assertEquals("FileCopy: no such file: "+missing.getAbsolutePath(), Gui.message());
	Gui.menu("Mode", "Mono Substituion");
	assertEquals(letters, Gui.rows(1));

	// letters outside a..z are left out with the other non-letters
	File accented=File.createTempFile("accented", ".txt");
	// With é and à outside a..z, only d, j, v and u remain.
	Files.write(accented.toPath(), "Déjà vu!".getBytes());
	Gui.edt(() -> Gui.ch.readTheFile(accented.getPath()));
	// readTheFile has already run to completion on the event thread, so the file can be deleted
	// before the rows are read.
	accented.delete();
	assertEquals("djvu", Gui.rows(1));
    }

    @Test
    public void exitByMenuOrWindowCloseEndsWithStatusZero() throws Exception {
	String java=System.getProperty("java.home")+"/bin/java";
	// The child uses the same Java installation and reads the main and test classes from
	// target/classes and target/test-classes.
	String classes="target/classes"+File.pathSeparator+"target/test-classes";
	for (String way : new String[] {"menu", "close"}) {
	    Process p=new ProcessBuilder(java, "-cp", classes, "Gui", way).inheritIO().start();
	    boolean ended=p.waitFor(60, TimeUnit.SECONDS);
	    // The child is killed whatever happens, so a hung child cannot outlive the test; the two
	    // assertions then require that it ended on its own within 60 seconds with status 0.
	    p.destroyForcibly();
	    assertTrue(way, ended);
	    assertEquals(way, 0, p.exitValue());
	}
    }

    @Test
    public void modeItemsChangeCardAndTitle() throws Exception {
	CodeHelp ch=Gui.start("shift.txt");
	String[][] modes={{"Vigenere", "Kasiski Test"}, {"Hill Cipher", "Make Hill Substitution"},
			  {"Columnar", "Permute Columns"}, {"Mono Substitution", "Find Digram"}};
	for (String[] m : modes) {
	    // The title says "Mono Substitution", but the menu item is named "Mono Substituion", so
	    // the name is rewritten for the click only.
	    Gui.menu("Mode", m[0].replace("Substitution", "Substituion"));
	    assertEquals("CodeHelp - "+m[0], ch.getTitle());
	    // button throws when the card shows no such button, so this checks that the named card is
	    // the one now showing.
	    Gui.button(ch.getContentPane(), m[1]);
	}
    }

    @Test
    public void helpItemsOpenTheirHelpFrames() throws Exception {
	Gui.start(null);
	// the menu path, then the frame's title and a phrase of its text
	String[][] items={
	    {"Help", "Loading Ciphertext", "Loading Ciphertext", "non-letters"},
	    {"Help", "Encrypting Messages", "Encryption", "to encrypt"},
	    {"Help", "Mono substitution", "Make Substitution", "Make Substituion", "single letter"},
	    {"Help", "Mono substitution", "Letter Distribution and IC", "Letter Distribution and I.C.", "0.066"},
	    {"Help", "Mono substitution", "Affine Substitutiton", "Affine Substitution", "relatively prime"},
	    {"Help", "Mono substitution", "Digram Distribution", "Digram Distribution", "roughness"},
	    {"Help", "Vigenere", "Compare Subalphabets", "Compare Subalphabets", "largest value"},
	    {"Help", "Vigenere", "Kasiski Test", "Kasiski Test", "identical substrings"},
	    {"Help", "Hill Cipher", "Hill Cipher", "non-overlapping"},
	    {"Help", "Columnar", "Columnar", "number of columns"},
	    {"About", "About", "CodeHelp v 3.0.0"}};
	for (String[] item : items) {
	    Gui.menu(Arrays.copyOf(item, item.length-2));
	    String text=Gui.text(Gui.titled(item[item.length-2]));
	    assertTrue(text, text.contains(item[item.length-1]));
	}
    }
}
