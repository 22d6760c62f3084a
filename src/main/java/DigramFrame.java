/*
 * Opens a window titled Digram Distribution that shows the given text in a 28-row text area, and
 * makes it visible as soon as it is built.
 */
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JFrame;
import javax.swing.JTextArea;

class DigramFrame extends JFrame
{
	private JTextArea textArea;
	public DigramFrame(String output)
		{
		    super( "Digram Distribution" );
		    Container c=getContentPane();
		    c.setLayout(new FlowLayout());
		    textArea=new JTextArea(28,15);
		    textArea.setText(output);
		    // A small monospaced font keeps the table's columns aligned and lets wide rows fit.
		    textArea.setFont(new Font("monospaced",Font.PLAIN,10));
		    c.add(textArea);
		    textArea.setBackground(c.getBackground());
		    setSize(660,450);
		    setResizable(true);
		    setVisible(true);	
		} //end of constructor
}
