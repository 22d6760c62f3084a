/*
 * Opens a window that shows an I.C. value above the given letter-distribution text. The
 * no-argument constructor only creates an untitled frame and does not show it.
 */
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.text.NumberFormat;

import javax.swing.JFrame;
import javax.swing.JTextArea;

class DistFrame extends JFrame
{
	private JTextArea textArea;
	public DistFrame()
	{
		super();
	}
	public DistFrame(double ic,String output)
		{
		    super( "Letter Distribution and I.C." );
		    Container c=getContentPane();
		    c.setLayout(new FlowLayout());
		    // The I.C. is formatted in the default locale with at most five fractional digits, so
		    // 0.0661234 appears as 0.06612.
		    NumberFormat nf=NumberFormat.getInstance();
		    nf.setMaximumFractionDigits(5);
		    textArea=new JTextArea("I.C. = " +nf.format(ic)+"\n\n"+output,30,15);
		    textArea.setFont(new Font("monospaced",Font.PLAIN,12));
		    c.add(textArea);
		    textArea.setBackground(c.getBackground());
		    setSize(120,450);
		    setLocation(100,100);
		    // a frame can be resized 
		    setResizable(true);
		    setVisible(true);	   
		} 
}
