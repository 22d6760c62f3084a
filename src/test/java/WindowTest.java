import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;

import org.junit.After;
import org.junit.Test;

// The main window: start, files, exit, modes and help.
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
	assertEquals(List.of("File", "Mode", "Help", "About"), menus);
	assertEquals("No cipher text loaded.", Gui.area().getText());
    }
}
