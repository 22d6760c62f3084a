/*
 * Shows the given subalphabet comparison text in a 30-row monospaced text area, and opens the
 * window as soon as it is built.
 */
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JFrame;
import javax.swing.JTextArea;

class VigCompareFrame extends JFrame
{
	private JTextArea textArea;

	public VigCompareFrame(String output)
		{
		    super( "Compare Subalphabets" );
		    Container c=getContentPane();
		    c.setLayout(new FlowLayout());
		    textArea=new JTextArea(output,30,12);
		    textArea.setFont(new Font("monospaced",Font.PLAIN,12));
		    c.add(textArea);
		    setSize(260,400);
		    setResizable(true);
		    // Matching the pane background makes the text area look like plain printed output.
		    textArea.setBackground(c.getBackground());
		    setVisible(true);
		}
}
