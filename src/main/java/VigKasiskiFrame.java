/*
 * Shows the given Kasiski test results in a window that opens as soon as it is built.
 */
import java.awt.Container;
import java.awt.FlowLayout;

import javax.swing.JFrame;
import javax.swing.JTextArea;

class VigKasiskiFrame extends JFrame
{ 
	private JTextArea textArea;
	public VigKasiskiFrame(String output)
		{
		    super("Kasiski Test" );
		    // A fixed header and a blank line go above the caller's text, so its rows sit under
		    // column titles.
		    String output2="string  first, second, diff = factorization\n\n"+output;    
		    Container c=getContentPane();
		    c.setLayout(new FlowLayout());
		    textArea=new JTextArea(28,12);
		    textArea.setText(output2);
		    c.add(textArea);
		    textArea.setBackground(c.getBackground());
		    setSize( 320, 240 );
		    setResizable(true);
		    setVisible( true );	
		} 
}
