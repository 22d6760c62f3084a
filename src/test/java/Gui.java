import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

// Test helper: drives CodeHelp's real windows, presses buttons and menu items, answers the
// modal dialogs and reads the text areas.
class Gui
{
    /**
     * Like Runnable, but run() may throw checked exceptions.
     */
    interface Step { void run() throws Exception; }

    static CodeHelp ch;

    // builds the window as the program does, then loads a ciphertext from src/test/resources
    static CodeHelp start(String resource) throws Exception {
	// Swing components are built on the event thread, so main runs there too.
	edt(() -> CodeHelp.main(new String[0]));
	// Polls, because the main window may become visible only after main returns.
	ch=(CodeHelp)window(w -> w instanceof CodeHelp);
	if (resource!=null) edt(() -> ch.readTheFile(resource(resource)));
	return ch;
    }

    static String resource(String name) throws Exception {
	// Going through a URI turns escapes such as %20 into a real file path. A missing resource
	// fails here.
	return new File(Gui.class.getResource(name).toURI()).getPath();
    }

    static void closeAll() throws Exception {
	edt(() -> { for (Window w : Window.getWindows()) if (w.isShowing()) w.dispose(); });
    }

    static void edt(Step step) throws Exception {
	// A one-element array lets the lambda hand its exception back, and it is rethrown on the test
	// thread. Errors and unchecked exceptions reach the caller wrapped by invokeAndWait.
	Exception[] failure=new Exception[1];
	SwingUtilities.invokeAndWait(() -> {
	    try { step.run(); } catch (Exception e) { failure[0]=e; }
	});
	if (failure[0]!=null) throw failure[0];
    }

    // presses without blocking the test: the press may open a modal dialog. Returns when the
    // press is done or waits in such a dialog.
    static void press(AbstractButton b) throws Exception {
	// The click is queued, not run directly. A click that opens a modal dialog does not return
	// until the dialog closes, and running it here would block the test.
	SwingUtilities.invokeLater(b::doClick);
	// The empty step runs after the queued click. If the click opened a modal dialog, the dialog's
	// own event loop runs this step, so the test goes on while the dialog is open.
	edt(() -> {});
    }

    // the visible components below c, menu items included
    static List<Component> parts(Container c) {
	List<Component> out=new ArrayList<>();
	// A JMenu holds its items in its popup, so getComponents would not list them.
	for (Component k : c instanceof JMenu ? ((JMenu)c).getMenuComponents() : c.getComponents()) {
	    // Hidden components are skipped along with everything inside them, so buttons on cards
	    // that are not showing are never matched.
	    if (!k.isVisible()) continue;
	    out.add(k);
	    if (k instanceof Container) out.addAll(parts((Container)k));
	}
	return out;
    }

    static <T> List<T> parts(Container c, Class<T> type) {
	List<T> out=new ArrayList<>();
	for (Component k : parts(c)) if (type.isInstance(k)) out.add(type.cast(k));
	return out;
    }

    static AbstractButton button(Container c, String text) {
	// When two buttons share a text, the first in depth-first order wins.
	for (AbstractButton b : parts(c, AbstractButton.class)) if (text.equals(b.getText())) return b;
	throw new AssertionError("no button "+text);
    }

    // a button of the visible card
    static void click(String text) throws Exception {
	press(button(ch.getContentPane(), text));
    }

    // types into the visible card's text fields, in order, then presses its button
    static void enter(String button, String... values) throws Exception {
	List<JTextField> fields=parts(ch.getContentPane(), JTextField.class);
	// Fields past the number of values keep their text. More values than fields throws
	// IndexOutOfBoundsException.
	edt(() -> { for (int i=0;i<values.length;i++) fields.get(i).setText(values[i]); });
	click(button);
    }

    // a menu item, by its path from the menu bar
    static void menu(String... path) throws Exception {
	Container c=ch.getJMenuBar();
	// Each name is looked up inside the menu found for the name before it, and the last one is
	// pressed.
	for (String name : path) c=button(c, name);
	press((AbstractButton)c);
    }

    // the newest showing window that p accepts, waited for
    static Window window(Predicate<Window> p) throws Exception {
	// Tries 100 times, 50 ms apart, so it gives up after about five seconds.
	for (int i=0;i<100;i++) {
	    Window[] all=Window.getWindows();
	    // Scans from the end of the window list, so the last-listed match is returned.
	    for (int k=all.length-1;k>=0;k--) if (all[k].isShowing() && p.test(all[k])) return all[k];
	    Thread.sleep(50);
	}
	throw new AssertionError("window not shown");
    }

    static Window titled(String title) throws Exception {
	return window(w -> w instanceof Frame && title.equals(((Frame)w).getTitle()));
    }

    // all the text a window shows
    static String text(Window w) throws Exception {
	StringBuilder s=new StringBuilder();
	for (JTextComponent t : parts(w, JTextComponent.class))
	    s.append(t.getDocument().getText(0, t.getDocument().getLength())).append("\n");
	return s.toString();
    }

    // the display area of the visible card
    static JTextArea area() {
	return parts(ch.getContentPane(), JTextArea.class).get(0);
    }

    // every third display line from line k (0 guesses, 1 ciphertext, 2 marks), joined
    static String rows(int k) {
	// A limit of -1 keeps trailing empty lines, which a plain split would drop.
	String[] lines=area().getText().split("\n", -1);
	StringBuilder s=new StringBuilder();
	for (int i=k;i<lines.length;i+=3) s.append(lines[i]);
	return s.toString();
    }

    // types into the fields of the newest small input frame and presses its OK
    static void fill(String... values) throws Exception {
	// The main window is left out. The input frames are other JFrames that hold text fields.
	Window f=window(w -> w!=ch && w instanceof JFrame && !parts(w, JTextField.class).isEmpty());
	List<JTextField> fields=parts(f, JTextField.class);
	edt(() -> { for (int i=0;i<values.length;i++) fields.get(i).setText(values[i]); });
	press(button(f, "OK"));
    }

    // answers the modal JOptionPane now showing, typing input if given; returns its message
    static String answer(String input, String buttonText) throws Exception {
	Window d=window(w -> w instanceof JDialog && !parts(w, JOptionPane.class).isEmpty());
	JOptionPane pane=parts(d, JOptionPane.class).get(0);
	if (input!=null) edt(() -> parts(pane, JTextField.class).get(0).setText(input));
	press(button(pane, buttonText));
	// The message is read after the press. Its newlines become spaces, so a message of several
	// lines compares as one line.
	return String.valueOf(pane.getMessage()).replace('\n', ' ');
    }

    static String message() throws Exception {
	return answer(null, "OK");
    }

    // picks a file in the file chooser now showing
    static void choose(File f) throws Exception {
	Window d=window(w -> w instanceof JDialog && !parts(w, JFileChooser.class).isEmpty());
	JFileChooser fc=parts(d, JFileChooser.class).get(0);
	edt(() -> { fc.setSelectedFile(f); fc.approveSelection(); });
	// Waits until the event thread has handled the approval.
	edt(() -> {});
    }

    // File > Save Plaintext into a new file; returns what was written
    static String save() throws Exception {
	File f=File.createTempFile("plain", ".txt");
	menu("File", "Save Plaintext");
	choose(f);
	// The file is read in the platform's default charset.
	String s=new String(Files.readAllBytes(f.toPath()));
	f.delete();
	return s;
    }

    // the letters of a test file, lower-cased
    static String letters(String name) throws Exception {
	// Accented and other non a-z letters are removed before lower-casing.
	return new String(Files.readAllBytes(new File(resource(name)).toPath())).replaceAll("[^A-Za-z]", "").toLowerCase();
    }

    static String plain() throws Exception {
	return letters("plain.txt");
    }

    // the number that follows label in text
    static double number(String text, String label) throws Exception {
	int i=text.indexOf(label);
	assertTrue(label, i>=0);
	// Parses in the default locale and ignores any text after the number.
	return NumberFormat.getInstance().parse(text.substring(i+label.length()).trim()).doubleValue();
    }

    static int count(String letters, char x) {
	int n=0;
	for (char y : letters.toCharArray()) if (y==x) n++;
	return n;
    }

    // index of coincidence: sum n(n-1) / N(N-1)
    static double ic(String letters) {
	double sum=0;
	for (char x='a';x<='z';x++) sum+=count(letters, x)*(count(letters, x)-1);
	// The 1.0 keeps the product in double. For 0 or 1 letters this is 0/0, which gives NaN.
	return sum/(letters.length()*(letters.length()-1.0));
    }

    // a distribution frame's text: the count of each letter, the size and the I.C.
    static void checkDistribution(String text, String letters) throws Exception {
	// Each letter's count must stand on a line of its own, zero counts included.
	for (char x='a';x<='z';x++) assertTrue(text.contains("\n"+x+" "+count(letters, x)+"\n"));
	assertTrue(text.contains("size = "+letters.length()+"\n"));
	assertEquals(ic(letters), number(text, "I.C. = "), 1e-5);
    }

    // a digram table of the pairs that start every step letters: every cell, the size and the
    // digram roughness
    static void checkDigrams(String text, String cipher, int step) throws Exception {
	int[][] count=new int[26][26];
	int size=0;
	double sum=0;
	// Pairs start at 0, step, 2·step and so on. For "abcde", step 1 gives ab, bc, cd, de (size 4)
	// and step 2 gives ab, cd (size 2).
	for (int i=0;i+1<cipher.length();i+=step,size++) count[cipher.charAt(i)-'a'][cipher.charAt(i+1)-'a']++;
	int rows=0;
	for (String line : text.split("\n")) {
	    // Only table rows count: a capital letter followed by a space.
	    if (!line.matches("[A-Z] .*")) continue;
	    for (int j=0;j<26;j++)
		assertEquals(count[line.charAt(0)-'A'][j], Integer.parseInt(line.substring(1+4*j, 5+4*j).trim()));
	    rows++;
	}
	assertEquals(26, rows);
	for (int[] row : count) for (int n : row) sum+=n*(n-1);
	assertTrue(text.toLowerCase().contains("size = "+size+" "));
	// Roughness is the index-of-coincidence formula applied to digram counts.
	assertEquals(sum/(size*(size-1.0)), number(text, "Digram roughness: "), 1e-5);
    }

    // run in a child JVM by the exit test: starts CodeHelp and leaves it by File > Exit ("menu")
    // or by closing the window
    public static void main(String[] args) throws Exception {
	start(null);
	// The exit test checks the status with which this child JVM ends.
	if (args[0].equals("menu")) menu("File", "Exit");
	else edt(() -> ch.dispatchEvent(new WindowEvent(ch, WindowEvent.WINDOW_CLOSING)));
    }
}
