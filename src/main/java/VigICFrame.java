/*
 * Splits the ciphertext into len columns by position, counts the letters in each column, and lists
 * each column's index of coincidence in a scrollable text area.
 */
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.text.NumberFormat;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

class VigICFrame extends JFrame
{
	private JTextArea textArea;
	
	public VigICFrame(int len,String cipher)
	{
	    super("I.C.'s");
	    int i,j;
	    Container c=getContentPane();
	    c.setLayout(new FlowLayout());
	    NumberFormat nf=NumberFormat.getInstance();
	    nf.setMaximumFractionDigits(5);
	    int letdist[][]=new int[len][26];
	    int keylet[]=new int[len];
	    double ic[]=new double[len];
	    
	    for(i=0;i<len;++i) keylet[i]=0;
	    for(i=0;i<len;i++)
		{
		     for(j=0;j<26;j++)
		        {letdist[i][j]=0;}
	     }
	     
	    // Letter i goes to column i%len, so with len 3, letters 0, 3 and 6 share column 0. Every
	    // char must be a lowercase a to z; any other char puts t outside 0..25.
	    for(i=0;i<cipher.length();i++){
	    	int index=i%len;
	    	char ch=cipher.charAt(i);
	    	int t=ch-97;
	    	letdist[index][t]++;
	    	keylet[index]++;
	    }
	    for(i=0;i<len;i++) ic[i]=0.0;
	    for(i=0;i<len;i++){
	    	for(j=0;j<26;j++)
	    		ic[i]+=letdist[i][j]*(letdist[i][j]-1);
	    }
	    // The I.C. is the sum of n(n-1) over the letters, divided by N(N-1). For example, the
	    // column "aab" gives 2/6 = 0.33333. A column with fewer than two letters gives NaN.
	    for(i=0;i<len;i++) ic[i]/=(keylet[i]*(keylet[i]-1));
	    String output=new String("");	    
	    for(i=0;i<len;++i)output+=(i+1)+": "+nf.format(ic[i])+"\n";	    
	    textArea=new JTextArea(output,20,15);
	    textArea.setFont(new Font("monospaced",Font.PLAIN,12));
	    JScrollPane scrollPane=new JScrollPane(textArea);
	    c.add(scrollPane);
	    textArea.setBackground(c.getBackground());
	    setSize(150,300);
	    setResizable(true);
	    setVisible(true);	
	} // end of constructor
}
