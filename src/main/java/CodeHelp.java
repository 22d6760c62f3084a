/*
 * A Swing desktop tool for breaking classical ciphers by hand. A loaded text file is reduced to
 * the lower-case letters a..z and held in cipherText, which only file loading rewrites. Four cards
 * in a CardLayout deck, picked from the Mode menu, each keep their own buffer of the same length:
 * subText for mono substitution, vigSubText for Vigenere subalphabets, diSubText for Hill digrams,
 * and colText, a permuted copy of the letters, for columnar transposition. Buttons and small
 * inner-class prompt frames write guesses into these buffers and then call that card's show
 * method, which rebuilds its whole text area. The mode field, set when a card is chosen, decides
 * which buffer Save Plaintext writes.
 */
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.NumberFormat;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;


public class CodeHelp extends JFrame{


    // mono alphabet stuff
    private StringBuffer subString = new StringBuffer("                          ");
    /**
     * Letters a..z separated by single spaces, 51 characters in all, printed under the guess row
     * so that the guess for cipher letter i sits at column 2*i directly above it.
     */
    private StringBuffer alphaString = new StringBuffer("a b c d e f g h i j k l m n o p q r s t u v w x y z");

    /**
     * Holds only the letters a..z of the loaded file, lower-cased. Every count array indexes it
     * with charAt(i)-97, which depends on that range. It stays empty until a file is loaded.
     */
    private StringBuffer cipherText = new StringBuffer("");
    /**
     * Mono-card guess for each ciphertext position, the same length as cipherText: '.' where the
     * letter is unmapped, otherwise the upper-case plaintext letter.
     */
    private StringBuffer subText = new StringBuffer("");

    /**
     * Hill-card guesses: even positions are filled by the a,b row and odd positions by the c,d
     * row; anything not yet computed stays '.'.
     */
    private StringBuffer diSubText=new StringBuffer("");
    
    /**
     * Vigenere-card guesses, one upper-case letter per position, filled one subalphabet at a time
     * by the shift frame.
     */
    private StringBuffer vigSubText=new StringBuffer("");


  // columnar
  private StringBuffer colText=new StringBuffer("");
    
  
    /**
     * One mark per ciphertext position, with '|' where the searched digram starts. ShowText(true)
     * reads it position by position, so it must be at least as long as cipherText whenever that
     * flag is set.
     */
    private String markDiString = new String("");

  /**
   * Number of columns in the transposition grid. 0 means none chosen, and colShowText and
   * saveTheFile check for it before dividing. It is reset to 0 on every file load and is otherwise
   * only set to a divisor of the text length.
   */
  private int columns=0;

  /**
   * Period used to split the ciphertext into subalphabets: position i belongs to subalphabet (i
   * mod vigSubalphabets)+1. The select frame only accepts values of 1 or more.
   */
  private int vigSubalphabets=1;
  
  
private JRadioButtonMenuItem monoButton;
private JRadioButtonMenuItem vigButton;
private JRadioButtonMenuItem diButton;
private JRadioButtonMenuItem colButton;
private ButtonGroup modeGroup;
/**
 * Switches among the four cards by the string keys given when they are added to deck.
 */
private CardLayout cardManager=new CardLayout();

private JPanel deck;
private JPanel monoCard;
private JPanel vigCard;
private JPanel diCard;
private JPanel colCard;

private Container container;



  private JScrollPane monoScrollPane;
    private JScrollPane vigScrollPane;
    
    
    
    private JTextField diInputField1, diInputField2,
    diInputField3, diInputField4;


    /**
     * Selected card: 0 mono, 1 Vigenere, 2 Hill, 3 columnar. Set by ModeHandler and read by
     * saveTheFile to pick which buffer to write.
     */
    private int mode=0;
    
  /**
   * Last directories used, so each new chooser opens where the previous successful load or save
   * ended; null opens the chooser in its default directory.
   */
  private File openDirectory=null;
  private File saveDirectory=null;

  private JMenuItem exitItem;
  private JFileChooser chooser;
  private JMenuItem openItem;
  
    Color monoColor=new Color(127,255,255);
    Color vigColor=new Color(255,255,224);
    Color diColor=new Color(190,255,190);
    Color colColor=new Color(255,255,127);
  
  
    //*** variables for help frames
    public static String encryptText="Codehelp was designed to aid you in decrypting ciphertext. But you"+
    "<br>can use CodeHelp to encrypt since for many methods, encryption "+
    "<br>and decryption use the same algorithm. <p>"+	
    "When encrypting, the ciphertext in CodeHelp will be your plaintext <br>"+
    "and the plaintext in CodeHelp will be your ciphertext. <p>"+
    "To encrypt, first create a file (using a text editor, <em>not</em> a word processor),"+
    "<br> open CodeHelp and load the file. Then select the encryption method <br>"+
    "and perform the necessary operations. Once the message is encrypted, <br>"+
    "select <em>Save Plaintext</em> from the <em>File</em> menu, to store your ciphertext.";
    
    /**
     * HTML fragments, each shown in a HelpFrame by one of the help handlers near the end of the
     * class. The <br> breaks keep each line short enough for the small help windows.
     */
    public static String affineSubText="Makes a substituion of the form <em>p=mc + b</em>, where <p>"+
    "<em>c</em> is the ciphertext (<tt>A</tt>=1, <tt>B</tt>=2, ... <tt>Y</tt>=25, <tt>Z</tt>=0),<br>"+
    "<em>m</em> is the multiplier, which must be relatively prime to 26,<br>"+
    "<em>s</em> is the shift, and<br>"+
    "<em>p</em> is the resulting plaintext.";
    
    public static String LetterDistText="Shows letter distribution and index of coincidence (IC).<p>"+
    "The IC calculates the probability that two randomly selected<br>"+
    "letters from the ciphertext are the same. For a normal text <br>"+
    "in English, IC is about 0.066. For a flat ditribution, <br>"+
    "IC is 0.038.";
    
    public static String digramDistText="This displays the distribution of overlapping digrams. <br>"+
    "(The <em>Digram Distribution</em> button on the <em>Hill Cipher</em><br>"+
    "page displays distribution for non-overlapping digrams.)<p>" +
    "It also prints  the mesaure of digram roughness, which is<br>"+
    "the IC for digrams, the probability two digrams chosen at<br>"+
    "random will be the same.<p>"+
    "This value is about .0069 for a typical English text and<br>"+
    "about .0015 for a flat distribution, although the values<br>"+
    "vary quite a bit, particularly for small ciphertexts.";

    public static String makeSubText="Makes a single letter substitution in the ciphertext, <br>"+
    "according to the letters entered to the left of the<br>"+
    "<em>Make Substitution</em> button.";
    
    public static String hillHelpText="Hill digram decryption method:<p>"+
    "Digram <em>c1 c2</em> decrypted as <em>p1 p2</em>, where<p>"+
    "<em>p1 = a * c1 + b * c2</em><br>"+
    "<em>p2 = c * c1 + d * c2</em><p>"+
    "Enter either <em>a</em> and <em>b</em> or <em>c</em> and <em>d</em>.<p>"+
    "<strong>Digram Distribution</strong> button:<br>"+
    "Same display as <em>Digram Distribution</em> button on the<br>"+
    "<em>Mono</em> page but for non-overlapping digrams.";

    public static String compareSubsText="If <em>C1()</em> and <em>C2()</em> are the letter counts<br>"+
    "for the two subalphabets, then if the <tt>A</tt> of the first<br>"+
    "subalphabet is shifted to the letter <tt>#</tt> of the second<br>"+
    "subalphabet, we calculate<p>" +
    "<em>C1(<tt>A</tt>)*C2(<tt>#</tt>) + C1(<tt>B</tt>)*C2(<tt>#</tt>) + ...</em><p>"+
    " for <tt>#</tt> = <tt>A</tt>, <tt>B</tt>, ... <p>The largest value is indicated in the display.";
    
    public static String kasiskiText="A search is made for identical substrings in the ciphertext,<br>"+
    "starting with strings of length 7. The starting and ending <br>"+
    "positions of the two strings are displayed as is a factorization<br>"+
    "of the difference between these two positions.";

    public static String loadFileText="To load a ciphertext, use the <em>Open File</em> menu item from<br>"+
    "the <em>File</em> menu. When loading the file, CodeHelp will ignore<br>"+
    "all non-letters and convert all letters to lower case. <p>"+
    "When creating your file, use a text editor, <em>not</em> a wordprocessor, <br>"+
    "as a word processor will add unwanted control words to the <br>"+
  "document.";
  
    public static String aboutText="<h3>CodeHelp v 3.0.0</h3> <p>This software is free to use in<br>"+
    "any non-commercial manner.<p>Report all bugs to:<em> bugs@codehelp.example<em>";
    
    public static String columnText="This method only handles the case where the<br>"+
  "number of columns selected divides the<br>"+
  "length of the text. ";
  
    /**
     * Builds the menus, then the four cards, then shows the window. Each card's text area must
     * exist before that card's show method is first called, because those methods write straight
     * into the area.
     */
    public CodeHelp(){

	super("CodeHelp - Mono Substitution");
	container=getContentPane();	
	JMenuBar menuBar=new JMenuBar();
	setJMenuBar(menuBar);


	//  file menu
	JMenu fileMenu=new JMenu("File");
	menuBar.add(fileMenu);

	//  open...
	openItem = new JMenuItem("Open File");
	openItem.addActionListener(
	    new ActionListener(){
		public void actionPerformed(ActionEvent event){ 

		    // A fresh chooser for each open, starting at the directory of the last successful
		    // load.
		    chooser=new JFileChooser(openDirectory);

		    // Only an approved dialog leads to a read; cancelling does nothing.
		    if (chooser.showOpenDialog(container)==JFileChooser.APPROVE_OPTION){
			File selectedFile=null;
			try{
			    
			    selectedFile=chooser.getSelectedFile();
			    // readTheFile reports a bad file itself through abhort, which shows a dialog and
			    // then throws. The catch below only echoes the message to standard error.
			    readTheFile(selectedFile.getAbsolutePath());
			    // Updated only after a successful read, because an exception skips this line.
			    openDirectory=chooser.getCurrentDirectory();

			}
			catch(IOException ioe){System.err.println(ioe.getMessage());}
		    }

		    
		}
	    }
	);

	//  save file
	JMenuItem item = new JMenuItem("Save Plaintext");

	item.addActionListener(
	    new ActionListener(){
		public void actionPerformed(ActionEvent event){ 
		    // Saves remember their own directory, separate from the one used for opening.
		    chooser=new JFileChooser(saveDirectory);
		    if (chooser.showSaveDialog(container)==JFileChooser.APPROVE_OPTION){
			File selectedFile=null;
			try{
			    selectedFile=chooser.getSelectedFile();
			    // Only the chosen path is passed on; which buffer gets written depends on the
			    // current mode.
			    saveTheFile(selectedFile.getAbsolutePath());
			    saveDirectory=chooser.getCurrentDirectory();	
			}

			catch(IOException ioe){JOptionPane.showMessageDialog(null,"Could not save: "+ioe.getMessage(),"",JOptionPane.PLAIN_MESSAGE);}
		    }
		}
	    }
	);



	
	exitItem = new JMenuItem( "Exit");
	exitItem.setEnabled(true);
		exitItem.addActionListener(
			    new ActionListener(){
			    public void actionPerformed(ActionEvent event){
			    // Exits the JVM directly, as closing the main window does through the listener
			    // added in main.
			    System.exit(0);
			}		
		    }
		);
	
	
	fileMenu.add(openItem);
	fileMenu.add(item);
	fileMenu.add(exitItem);


        /////   modes menu
	JMenu modeMenu;
	modeMenu = new JMenu("Mode");
	menuBar.add(modeMenu);
	monoButton = new JRadioButtonMenuItem("Mono Substituion");
	vigButton = new JRadioButtonMenuItem("Vigenere");
	diButton = new JRadioButtonMenuItem("Hill Cipher");
	colButton = new JRadioButtonMenuItem("Columnar");
	// The ButtonGroup keeps exactly one mode item selected. One shared ModeHandler then checks
	// which item is selected, not which one fired.
	modeGroup = new ButtonGroup();
	ModeHandler modeHandler = new ModeHandler();
	modeMenu.add(monoButton);
	modeMenu.add(vigButton);
	modeMenu.add(diButton);
	modeMenu.add(colButton);
	modeGroup.add(monoButton);
	modeGroup.add(vigButton);
	modeGroup.add(diButton);
	modeGroup.add(colButton);
	// All four items share one handler, so adding a mode means extending both the menu and the
	// chain in ModeHandler.
	monoButton.addActionListener(modeHandler);
	vigButton.addActionListener(modeHandler);
	diButton.addActionListener(modeHandler);
	colButton.addActionListener(modeHandler);
	// by default, mono is selected
	monoButton.setSelected(true);
		

	//   help menu
	JMenu helpMenu=new JMenu("Help");
	menuBar.add(helpMenu);
	JMenuItem aboutItem=new JMenuItem("About");
		aboutItem.addActionListener(new AboutHelpHandler());
 		// The About item is placed on the menu bar itself, beside the Help menu rather than inside
 		// it.
 		menuBar.add(aboutItem);
 		JMenuItem loadItem=new JMenuItem("Loading Ciphertext");
		loadItem.addActionListener(new LoadFileHelpHandler());	
		JMenuItem encryptItem=new JMenuItem("Encrypting Messages");
		encryptItem.addActionListener(new EncryptHelpHandler());
		JMenu monoSub=new JMenu("Mono substitution");
		JMenuItem affineItem=new JMenuItem("Affine Substitutiton");
		affineItem.addActionListener(new AffineSubHelpHandler());
		JMenuItem letterDistItem=new JMenuItem("Letter Distribution and IC");
		letterDistItem.addActionListener(new LetterDistHelpHandler());
		JMenuItem digramDistItem=new JMenuItem("Digram Distribution");
		digramDistItem.addActionListener(new DigramDistHelpHandler());
		JMenuItem makeSubItem=new JMenuItem("Make Substitution");
		makeSubItem.addActionListener(new MakeSubHelpHandler());
		monoSub.add(makeSubItem);
		monoSub.add(letterDistItem);
		monoSub.add(affineItem);
		monoSub.add(digramDistItem);
		JMenu vigSub=new JMenu("Vigenere");
		JMenuItem compareItem=new JMenuItem("Compare Subalphabets");
	       	compareItem.addActionListener(new CompareSubsHelpHandler());
		vigSub.add(compareItem);
		JMenuItem kasiskiItem=new JMenuItem("Kasiski Test");
	       	kasiskiItem.addActionListener(new KasiskiHelpHandler());
		vigSub.add(kasiskiItem);
		JMenuItem hillItem=new JMenuItem("Hill Cipher");
		hillItem.addActionListener(new HillHelpHandler());	
		JMenuItem colItem=new JMenuItem("Columnar");
		colItem.addActionListener(new ColHelpHandler());	
 		helpMenu.add(loadItem);
		helpMenu.add(encryptItem);
		helpMenu.add(monoSub);
		helpMenu.add(vigSub);
		helpMenu.add(hillItem);
		helpMenu.add(colItem);
	
	
	// The card names used here must match the strings ModeHandler passes to cardManager.show.
	deck=new JPanel();
	deck.setLayout(cardManager);
	monoCard=new JPanel();
	monoCard.setBackground(monoColor);
	deck.add(monoCard,"mono");
	vigCard=new JPanel();
	vigCard.setBackground(vigColor);
	deck.add(vigCard,"vigenere");
	diCard=new JPanel();
	diCard.setBackground(diColor);
	deck.add(diCard,"digram");
	colCard=new JPanel();
	colCard.setBackground(colColor);
	deck.add(colCard,"columnar");


	   //////////////  Mono substitution mode card
       	   JPanel subPanel=new JPanel();
	   // Input row for a single-letter substitution: one cipher letter, one plain letter and the
	   // button that applies them.
	   subPanel.setLayout(new FlowLayout());
	   subPanel.setBackground(monoColor);
	   promptLabel1 =new JLabel("Cipher char:");
	   inputField1 =new JTextField(1);
	   inputField2 =new JTextField(1);
	   promptLabel2 =new JLabel("  Plain char:");
	   subButton=new JButton("Make Substitution");
	   subButton.addActionListener(
		    new ActionListener(){
			public void actionPerformed(ActionEvent event){ 		
			    String s1=inputField1.getText();
			    String s2=inputField2.getText();
			    // Both fields must contain something. Only their first characters are used,
			    // lower-cased so the cipher letter can match cipherText, and makeSub does the
			    // remaining checks.
			    if ((s1.length()>0) && (s2.length()>0)){
				char c1=Character.toLowerCase(s1.charAt(0));
				char c2=Character.toLowerCase(s2.charAt(0));
				makeSub(c1,c2);
			    }
			}
		    });
	    subButton.setBackground(monoColor);
	    subPanel.add(promptLabel1);
	    subPanel.add(inputField1);
	    subPanel.add(promptLabel2);
	    subPanel.add(inputField2);
	    subPanel.add(subButton);

	    displayArea=new JTextArea( 30,100 );
	    displayArea.setFont(new Font("monospaced", Font.PLAIN, 12 ));

	    displayArea.setText("No cipher text loaded.");
	    outputArea=new JTextArea(2,51);
	    outputArea.setFont(new Font("monospaced", Font.PLAIN, 12 ));
	    // Starts with an empty guess row above the alphabet; ShowSubstitution later fills in the
	    // first line.
	    outputArea.setText("\n"+alphaString.toString());
	    outputArea.setBackground(monoColor);
	    
	    clearButton=new JButton("Clear Guesses");
	    clearButton.addActionListener(
		    new ActionListener(){
			public void actionPerformed(ActionEvent event){ 		
			    // The same reset as clearGuesses, followed by a redraw of the text so the dots
			    // appear at once.
			    for (int  i = 0 ; i < 26 ; i++ ){
				subString.setCharAt(i,' ');
			    }
			    ShowSubstitution();
			    for (int  i = 0 ; i < cipherText.length() ; i++ ){
				subText.setCharAt(i,'.');
			    }	
			    ShowText(false);
			}
		    });
	
	    distButton=new JButton("Letter Distribution and I.C.");
	    distButton.addActionListener(
		    new ActionListener(){
			public void actionPerformed(ActionEvent event){ 		
			    // Letter counts for the whole ciphertext. The charAt(i)-97 index works only
			    // because cipherText holds nothing but a..z.
			    int [] count= new int[26];
			    for (int  i = 0 ; i < 26 ; i++ ){
				count[i]=0;
			    }
			    
			    for (int  i = 0 ; i < cipherText.length() ; i++ ) {
				// Each letter adds one to its own slot. Example: 'c' is 99, so it goes to slot 2.
				count[cipherText.charAt(i)-97]=count[cipherText.charAt(i)-97]+1;
			    }
			    
			    String s = new String("");
			    String s1 = new String("abcdefghijklmnopqrstuvwxyz");
			    
			    for (int  i = 0 ; i < 26 ; i++ ){
				s=s+Character.toString(s1.charAt(i))+" "+count[i]+"\n";
			    }	    
			    // Index of coincidence: the sum of n(n-1) over the 26 counts, divided by N(N-1).
			    // Example: for the text aab, the counts a=2 and b=1 give 2/(3*2), about 0.333.
			    double measure=0;
			    int size=0;
			    for (int  i = 0 ; i < 26 ; i++ ){
				size=size+count[i];
				measure=measure+count[i]*(count[i]-1);
			    }	   
			    // The int product is converted to double in the division, so the result is a
			    // fraction, not an integer.
			    measure=measure/((size)*(size-1));
			    s=s+" size = "+size+"\n";
			    new DistFrame(measure,s);
			}
		    });
	    
	    digramButton=new JButton("Digram Distribution");
	    digramButton.addActionListener(
		  new ActionListener(){
		     public void actionPerformed(ActionEvent event){ 		
			 int [] [] count= new int[26][26];
			 for (int  i = 0 ; i < 26 ; i++ ){
			     for (int  j = 0 ; j < 26 ; j++ ){
				 count[i][j]=0;
			     }
			 }
			 
			 // Overlapping digrams: every adjacent pair, so a text of N letters yields N-1
			 // digrams. The row is the first letter and the column the second.
			 for (int  i = 0 ; i < cipherText.length()-1 ; i++ ) {
			     count[cipherText.charAt(i)-97][cipherText.charAt(i+1)-97]=count[cipherText.charAt(i)-97][cipherText.charAt(i+1)-97]+1;
			 }
			 // Rule line long enough to span the row label and the 26 four-character cells under
			 // the header.
			 String line = new String("    ");
			 line=line+"--";
			 for (int  i = 0 ; i < 25 ; i++ ){
			     line=line+"----";
			 }
			 String s1 = new String("    A   B   C   D   E   F   G   H   I   J   K   L   M   N   O   P   Q   R   S   T   U   V   W   X   Y   Z\n");
			 String s=s1+line+"\n";
			 for (int  i = 0 ; i < 26 ; i++ ){
			     s=s+Character.toString((char)(i+'A'));
			     for (int  j = 0 ; j < 26 ; j++ ){
				 s=s+padOutput(count[i][j])+count[i][j];
			     }
			     
			     s=s+"\n";
			     // A rule line after every fourth row to break the 26 rows into blocks.
			     if ((i+1)%4==0){
				 s=s+line+"\n";
			     }
			 }
			 
			 double measure=0;
			 int size=0;
			 for (int  i = 0 ; i < 26 ; i++ ){
			     for (int  j = 0 ; j < 26 ; j++ ){
				 // Digram roughness uses the same formula as the letter IC, taken over all 676
				 // cells.
				 measure=measure+count[i][j]*(count[i][j]-1);
				 size=size+count[i][j];
			     }
			 }
			 measure=measure/((size)*(size-1));
			 s=s+"\n Overlapping digram distribution.    size = "+size+"   ";
			 // At most five decimals, so values around 0.0069 keep their significant digits.
			 NumberFormat formatter= NumberFormat.getInstance();
			 formatter.setMaximumFractionDigits(5);
			 s=s+" Digram roughness: "+formatter.format(measure)+"\n";
			 new DigramFrame(s);
		     }
		  });
	    
	    shiftButton=new JButton("Shift Substitution");
	    ShiftHandler shiftHandler=new ShiftHandler();
	    shiftButton.addActionListener(shiftHandler);

	    affineButton=new JButton("Affine Substitution");
	    AffineHandler affineHandler=new AffineHandler();
	    affineButton.addActionListener(affineHandler);

	    findDigramButton=new JButton("Find Digram");
	    FindDigramHandler findDigramHandler=new FindDigramHandler();
	    findDigramButton.addActionListener(findDigramHandler);
	    

	    
	    monoScrollPane=new JScrollPane(displayArea);
	    shiftButton.setBackground(monoColor);
	    clearButton.setBackground(monoColor);
	    distButton.setBackground(monoColor);
	    digramButton.setBackground(monoColor);
	    affineButton.setBackground(monoColor);
	    findDigramButton.setBackground(monoColor);
	    monoCard.add(monoScrollPane);
	    monoCard.add(outputArea);
	    monoCard.add(subPanel);
	    monoCard.add(shiftButton);
	    monoCard.add(clearButton);
	    monoCard.add(distButton);
	    monoCard.add(digramButton);
	    monoCard.add(affineButton);
	    monoCard.add(findDigramButton);
//****  end of mono card


	    //********* vigenere card
	    vigDisplayArea=new JTextArea( 30,100);
	    vigDisplayArea.setFont(new Font("monospaced", Font.PLAIN, 12 ));	
	    // Each Vigenere button gets its own handler class. Most open a small prompt frame that
	    // checks a subalphabet number against vigSubalphabets before acting.
	    vigSelectSubalphaButton=new JButton("Select Number of Subalphabets");
	    VigSelectSubalphaHandler vigSelectSubalphaHandler=new VigSelectSubalphaHandler();
	    vigSelectSubalphaButton.addActionListener(vigSelectSubalphaHandler);
		   
	    vigICButton=new JButton("Show I.C. for Subalphabets");
	    VigICHandler vigICHandler=new VigICHandler();
	    vigICButton.addActionListener(vigICHandler);


	    vigMakeShiftButton=new JButton("Make a Shift Substitution for a Subalphabet");
	    VigShiftHandler vigShiftHandler=new VigShiftHandler();
	    vigMakeShiftButton.addActionListener(vigShiftHandler);

	    
	    vigCompareButton=new JButton("Compare Subalphabets");
	    VigCompareHandler vigCompareHandler=new VigCompareHandler();
	    vigCompareButton.addActionListener(vigCompareHandler);

	    
	    vigDistButton=new JButton("Show Subalphabet Distribution");
	    VigDistHandler vigDistHandler=new VigDistHandler();
	    vigDistButton.addActionListener(vigDistHandler);


	    vigClearButton=new JButton("Clear Guesses");
	    VigClearHandler vigClearHandler=new VigClearHandler();
	    vigClearButton.addActionListener(vigClearHandler);
		   
	    vigKasiskiButton=new JButton("Kasiski Test");
	    VigKasiskiHandler vigKasiskiHandler=new VigKasiskiHandler();
	    vigKasiskiButton.addActionListener(vigKasiskiHandler);

	    vigScrollPane=new JScrollPane(vigDisplayArea);
	    vigSelectSubalphaButton.setBackground(vigColor);
	    vigDistButton.setBackground(vigColor);
	    vigICButton.setBackground(vigColor);
	    vigMakeShiftButton.setBackground(vigColor);
	    vigCompareButton.setBackground(vigColor);
	    vigClearButton.setBackground(vigColor);
	    vigKasiskiButton.setBackground(vigColor);
	    
	    vigCard.add(vigScrollPane);
	    vigCard.add(vigSelectSubalphaButton);
	    vigCard.add(vigDistButton);
	    vigCard.add(vigICButton);
	    vigCard.add(vigMakeShiftButton);
	    vigCard.add(vigCompareButton);
	    vigCard.add(vigClearButton);
	    vigCard.add(vigKasiskiButton);

	    // Draws the Vigenere area once now so the card has content before any file is loaded.
	    // Later redraws happen on load, on entering the mode and after each edit.
	    vigShowText();
	    		
	    //***** end of vigenere card


	   

	    
//********** digram card
	    diDisplayArea=new JTextArea( 30,100 );
	    diDisplayArea.setFont(new Font("monospaced", Font.PLAIN, 12 ));

	    diDigramButton=new JButton("Digram Distribution");

 	    diDigramButton.addActionListener(
		  new ActionListener(){
		     public void actionPerformed(ActionEvent event){		
			 int [] [] count= new int[26][26];
			 for (int  i = 0 ; i < 26 ; i++ ){
			     for (int  j = 0 ; j < 26 ; j++ ){
				 count[i][j]=0;
			     }
			 }
			 
			 // Steps by two: non-overlapping pairs (0,1), (2,3) and so on. With an odd length the
			 // last letter is left out, giving N/2 digrams by integer division.
			 for (int  i = 0 ; i < cipherText.length()-1 ; i=i+2 ) {
			     count[cipherText.charAt(i)-97][cipherText.charAt(i+1)-97]=count[cipherText.charAt(i)-97][cipherText.charAt(i+1)-97]+1;
			 }
			 // Three leading spaces here, one fewer than in the mono card's rule line.
			 String line = new String("   ");
			 line=line+"--";
			 for (int  i = 0 ; i < 25 ; i++ ){
			     line=line+"----";
			 }
 			 String s1=new String("    A   B   C   D   E   F   G   H   I   J   K   L   M   N   O   P   Q   R   S   T   U   V   W   X   Y   Z\n");
 			 String s=s1+line+"\n";
 			 for (int  i = 0 ; i < 26 ; i++ ){
 			     s=s+Character.toString((char)(i+'A'));
 			     for (int  j = 0 ; j < 26 ; j++ ){
 				 s=s+padOutput(count[i][j])+count[i][j];
 			     }
			     
 			     s=s+"\n";
 			     if ((i+1)%4==0){
 				 s=s+line+"\n";
 			     }
 			 }
			 double measure=0;
			 int size=0;
			 for (int  i = 0 ; i < 26 ; i++ ){
			     for (int  j = 0 ; j < 26 ; j++ ){
				 measure=measure+count[i][j]*(count[i][j]-1);
				 size=size+count[i][j];
			     }
			 }
			 measure=measure/((size)*(size-1));
			 s=s+"\n Non-overlapping digram distribution.     Size = "+size+"    ";
			 NumberFormat formatter= NumberFormat.getInstance();
			 formatter.setMaximumFractionDigits(5);
			 s=s+" Digram roughness: "+formatter.format(measure)+"\n";
			 new DigramFrame(s);
		     }
		  }
		  );


	    JPanel diInputPanel=new JPanel();
	    diInputPanel.setLayout(new FlowLayout());
	    diInputPanel.setBackground(diColor);


	    
	    // Fields a and b fill the first letter of each digram and c and d the second, following p1
	    // = a*c1 + b*c2 and p2 = c*c1 + d*c2.
	    JLabel diLabel1 =new JLabel("a:");
	    diInputField1 =new JTextField(2);
	    JLabel diLabel2 =new JLabel("b:");
	    diInputField2 =new JTextField(2);

	    JLabel diLabel3 =new JLabel("c:");
	    diInputField3 =new JTextField(2);
	    JLabel diLabel4 =new JLabel("d:");
	    diInputField4 =new JTextField(2);

	    JButton diButton=new JButton("Make Hill Substitution");
	    diButton.addActionListener(
		    new ActionListener(){
			public void actionPerformed(ActionEvent event){ 		
			    String aText=diInputField1.getText();
			    String bText=diInputField2.getText();

			    String cText=diInputField3.getText();
			    String dText=diInputField4.getText();
			    // The a,b pair and the c,d pair are independent: either or both may be filled.
			    // Each filled pair writes its half of every digram, redraws, and is then cleared
			    // from the fields.
			    if ((aText.length()>0) && (bText.length()>0)){
				int a=Integer.parseInt(aText);
				int b=Integer.parseInt(bText);

				makeDiSubab(a,b);
                                diShowText();
                                diInputField1.setText("");
				diInputField2.setText("");
			    }
			    // Checked separately from the a,b pair, so both halves can be applied in one
			    // press.
			    if ((cText.length()>0) && (dText.length()>0)){
				int c=Integer.parseInt(cText);
				int d=Integer.parseInt(dText);
				makeDiSubcd(c,d);
                                diShowText();
                                diInputField3.setText("");
                                diInputField4.setText("");
			    }

			}
		    });
	    
	    JButton diClearButton=new JButton("Clear Quesses");
	    diClearButton.addActionListener(
		    new ActionListener(){
			public void actionPerformed(ActionEvent event){ 		
			    // Resets only diSubText; the Hill coefficients are not stored anywhere, so nothing
			    // else needs clearing.
			    for (int  i = 0 ; i < diSubText.length() ; i++ ){
				diSubText.setCharAt(i,'.');
			    }	
			    diShowText();
			}
		    });

	    diButton.setBackground(diColor);
	    diInputPanel.add(diLabel1);
	    diInputPanel.add(diInputField1);
	    diInputPanel.add(diLabel2);
	    diInputPanel.add(diInputField2);

	    diInputPanel.add(diLabel3);
	    diInputPanel.add(diInputField3);
	    diInputPanel.add(diLabel4);
	    diInputPanel.add(diInputField4);


	    diInputPanel.add(diButton);
	    
	    diDigramButton.setBackground(diColor);
	    diClearButton.setBackground(diColor);
	    
	    diCard.add(new JScrollPane(diDisplayArea));
	    diCard.add(diDigramButton);
	    diCard.add(diInputPanel);
	    diCard.add(diClearButton);

	   

	    
	    //********** end digram card



	    //************  columnar card
 	    colDisplayArea=new JTextArea( 30,100 );
	    colDisplayArea.setFont(new Font("monospaced", Font.PLAIN, 12 ));
      
	    JButton selectColButton=new JButton("Select Number of Columns");
	    selectColButton.addActionListener(new ColSelectHandler());

	    JButton colRestoreButton=new JButton("Restore Original");
	    colRestoreButton.addActionListener(
		    new ActionListener(){
			public void actionPerformed(ActionEvent event){ 		
			    // Copies cipherText back over colText, undoing every column permutation. The
			    // column count is kept.
			    for(int i=0;i<cipherText.length();i++)				colText.setCharAt(i,cipherText.charAt(i));

			    colShowText();
			}
		    });

	    JButton colPermuteButton=new JButton("Permute Columns");
	    colPermuteButton.addActionListener(
		    new ActionListener(){
			public void actionPerformed(ActionEvent event){
			    // showInputDialog returns null on cancel, and permuteColumns treats that as no
			    // change.
			    String permute=JOptionPane.showInputDialog(null,
				   "Enter permutation of columns (1.."+columns+")\n"+
				   "separated by spaces\n For example, 2 3 4 1 5 is a\n"+
				   "permutation if the number of columns\n"+
				   "is 5: ","",JOptionPane.PLAIN_MESSAGE);
			    permuteColumns(permute);
			}
		    }
	    );
	    
	    JButton factorButton=new JButton("Factor Ciphertext Length");
	    factorButton.addActionListener(new ActionListener(){
		    public void actionPerformed(ActionEvent event){
			// Factors the current text length so the user can pick a column count that divides it,
			// which the column select frame requires.
			factor(colText.length());
		    }
		});
	    factorButton.setBackground(colColor);
	    selectColButton.setBackground(colColor);
	    colRestoreButton.setBackground(colColor);
	    colPermuteButton.setBackground(colColor);

	    colCard.add(new JScrollPane(colDisplayArea));
	    colCard.add(factorButton);
	    colCard.add(selectColButton);
	    colCard.add(colRestoreButton);
	    colCard.add(colPermuteButton);
	    
	    // Shows the "not yet selected" notice until a column count is chosen.
	    colShowText();

	// end columnar card
	container.add(deck);
	setSize(760,630);
	setResizable( true );
	setLocation(150,150);
	setVisible( true );
            
    }


    
    // writes the plaintext of the current mode to a file
    public void saveTheFile(String fileName) throws IOException{
	// new File never yields null, so in practice only an empty name takes the error branch.
	File saveFile;
	saveFile=new File(fileName);
	if (saveFile==null ||saveFile.getName().equals("")) {
	    JOptionPane.showMessageDialog(null,"Invalid file name","",JOptionPane.PLAIN_MESSAGE);
	}
	else{
	    FileWriter destination = null;
	    try{
		destination = new FileWriter(saveFile);
		// Sized from subText, which after a load has the same length as vigSubText, diSubText and
		// colText, so one buffer fits every mode.
		char[] buffer = new char[subText.length()];
		int i = 0;
		
		// Mode 0 writes the mono guesses exactly as shown, with '.' for unmapped letters.
		if (mode==0){
		    for (int j=0;j<subText.length();j++){
			buffer[i++]=subText.charAt(j);
		    }
		    destination.write(buffer, 0, subText.length());
		}
		else if (mode==1){
		    for (int j=0;j<vigSubText.length();j++){
			buffer[i++]=vigSubText.charAt(j);
		    }
		    destination.write(buffer, 0, vigSubText.length()); 
		}
		else if (mode==2){
		    for (int j=0;j<diSubText.length();j++){
			buffer[i++]=diSubText.charAt(j);
		    }
		    destination.write(buffer, 0, diSubText.length()); 
		}
		else if (mode==3){
		    // With no column count chosen nothing is written, although the FileWriter above has
		    // already created or truncated the file.
		    if (columns!=0){
			i=0;
			// colText is stored column by column in blocks of rows characters. Reading r+col*rows
			// for each col walks across one grid row, so the file gets the text in row order.
			// Example: 12 letters in 3 columns give rows=4, and the output takes indices 0, 4, 8,
			// then 1, 5, 9, and so on.
			int rows=colText.length()/columns;
			for (int r=0;r<rows;r++){
			    for (int col=0;col<columns;col++){
				buffer[i++]=colText.charAt(r+col*rows);				
			    }
			}
			destination.write(buffer, 0, colText.length()); 
		    }
		}
		   
	    }
	    finally{
		// Closing in finally releases the writer even when a write throws; the exception still
		// reaches the caller.
		if  (destination != null) {
		    destination.close();
		}
	    }
	}
    }    

    
    
    // reads a file, keeping only its letters (lower-cased) as the ciphertext
    public void readTheFile(String fileName) throws IOException{
	File 	source=null;
	source = new File(fileName);
	    // Each failing check calls abhort, which throws, so the read below runs only for an
	    // existing, readable regular file.
	    if (!source.exists())
		abhort("no such file: " + fileName);
	    else if (!source.isFile())
		abhort("can't copy directory: " + fileName);
	    else if (!source.canRead())
		abhort("source file is unreadable: " + fileName);
	    // A new text clears any column count, since the old count may not divide the new length.
	    columns=0;
	FileReader 	in = null;
	try{
	    in = new FileReader(source);
	    // Reads in chunks of up to 80 chars. cipherText is grown by each chunk's size so that
	    // setCharAt stays in range, while length counts only the letters kept, written from index
	    // 0 over whatever an earlier file left.
	    char[] buffer = new char[80];
	    int length=0;
	    int charsRead;
	    
	    while ((charsRead = in.read(buffer)) != -1) {//reading all the chars in the file and putting them into buffer
		String rawText = new String(buffer, 0, charsRead);
		cipherText.setLength(cipherText.length()+charsRead);
		for (int j=0;j<charsRead;j++){				    
		    // Letters outside a..z, such as accented ones, are dropped like the non-letters.
		    char letter=Character.toLowerCase(rawText.charAt(j));
		    if ((letter>='a')&&(letter<='z')){
			cipherText.setCharAt(length,letter);
			length++;
		    }
		}
	    }
	    // Trims the buffer to the kept letters. Example: a chunk "Hi, Bob!" grows the buffer by 8
	    // but keeps h, i, b, o, b, so the length ends at 5.
	    cipherText.setLength(length);

	    
	    // colText starts as a plain copy of cipherText, so the columns begin unpermuted.
	    colText.setLength(length);
	    for (int i=0;i<length;i++){
		colText.setCharAt(i,cipherText.charAt(i));
	    }
	    // Every guess buffer gets the new length. The loop below fills three of them with '.',
	    // while colText holds letters instead.
	    subText.setLength(cipherText.length());
	    vigSubText.setLength(cipherText.length());
	    diSubText.setLength(cipherText.length());
	    colText.setLength(cipherText.length());
	    //  subtext initialized to all '.'
	    for (int i=0;i<cipherText.length();i++){
		subText.setCharAt(i,'.');
		vigSubText.setCharAt(i,'.');
		diSubText.setCharAt(i,'.');
	    }
	    // Redraws every card so whichever one is visible reflects the new text.
	    ShowText(false);
	    vigShowText();
	    diShowText();
	    colShowText();
	}
	
	finally{
	    if  (in != null) {
		try{
		    in.close();
		}
		catch  (IOException closeException) { }
	    }
	}
	// Runs after the finally block and resets the mono key in subString, redrawing the letter
	// pairs. subText is already all dots at this point.
	clearGuesses();
    }
    
    /**
     * Shows the message, then throws it as an IOException so the caller stops; the open-file
     * listener catches it.
     */
    private static void abhort(String msg) throws IOException{
 	JOptionPane.showMessageDialog(null,"FileCopy: " + msg,"",JOptionPane.PLAIN_MESSAGE);
	throw new IOException("FileCopy: " + msg);
    }


        

    private JTextArea displayArea;
    private JTextArea vigDisplayArea;
    private JTextArea colDisplayArea;

    private JTextArea diDisplayArea;

    /**
     * Two-line key display on the mono card: guessed plaintext letters above the spaced alphabet.
     */
    private JTextArea outputArea;
    
		    
    private JLabel promptLabel1,promptLabel2;
    private JTextField inputField1, inputField2;
    private JButton subButton,clearButton,
	distButton ,shiftButton, digramButton,affineButton, findDigramButton;

    private JButton vigSelectSubalphaButton, vigICButton,
	vigDistButton, vigMakeShiftButton,vigCompareButton,vigClearButton, vigKasiskiButton;

    private JButton diDigramButton;

    private JButton digramSubButton;
    
    private char c;

    //  seting subtring to all ' '
    public void clearGuesses(){
	// Empties all 26 key slots and marks every position unknown, but redraws only the key, not the
	// text. Callers that need the text refreshed call ShowText themselves, as the shift and affine
	// frames do after overwriting subText.
	for (int  i = 0 ; i < 26 ; i++ ){
	    subString.setCharAt(i,' ');
	}
	ShowSubstitution();
	for (int  i = 0 ; i < cipherText.length() ; i++ ){
	    subText.setCharAt(i,'.');
	}
    }
    
    // shows plaintext guesses above the ciphertext, 100 chars per line;
    // with flag set, the digram marks are shown below each ciphertext line
    private void ShowText(boolean flag){
	// Each full line of 100 is printed as the guess row, a newline, the 100 cipher letters it
	// covers, an optional mark row, then a blank separator. A row is flushed with its cipher line
	// only when the 101st guess is about to be written, so the tail code below finishes the last,
	// possibly short, row.
	int linesize=100;
	int j=0;
	int count=0;
	int markPosition=0;
	int numberOfMarks=0;
	displayArea.setText("");
	for (int  k = 0 ; k < subText.length() ;  k++ ){
	    
	    // j counts the cipher letters printed so far and trails k by exactly one line.
	    if (count==linesize){
		int i=0;

		displayArea.append("\n");
		while (i<linesize){
		    i=i+1;
		    displayArea.append(Character.toString(cipherText.charAt(j)));	
		    j=j+1;
		}	 
		displayArea.append("\n");
 		if (flag){
		    for (int i2=0; i2<linesize;i2++){
			numberOfMarks++;
			// markPosition moves in step with j, so each mark sits under its cipher letter.
			displayArea.append(Character.toString(markDiString.charAt(markPosition)));	
			markPosition++;
		    }
		}
		displayArea.append("\n"); 		
		count=0;
	    }
	    displayArea.append(Character.toString(subText.charAt(k)));
	    count=count+1;
	}
	displayArea.append("\n");
	// Tail: the cipher letters of the last row, from j to the end. For a 250-letter text, j is 200
	// here and 50 letters print.
	for (int i=j;i<cipherText.length();i++){
	    displayArea.append(Character.toString(cipherText.charAt(i)));
	}
	displayArea.append("\n");
	if (flag){
	    // numberOfMarks equals markPosition here, so the tail marks start where the full lines
	    // stopped.
	    for (int i2=numberOfMarks;i2<cipherText.length();i2++){
		displayArea.append(Character.toString(markDiString.charAt(markPosition)));
		markPosition++;
	    }
	    displayArea.append("\n");
	}
	// Scrolls back to the top after the rebuild.
	displayArea.setCaretPosition(0);
    }	
    
    /**
     * Maps cipher letter c to plaintext c1 everywhere c occurs. A blank c1 removes the mapping.
     * Any other non-letter c1, or a c outside a..z, is refused.
     */
    public void makeSub(char c, char c1){
	// A rejected plaintext entry clears only its own field, leaving the cipher field for another
	// try.
	if ((c1!=' ')&&(!Character.isLetter(c1))){
	    inputField2.setText("");
	    return;
	}
	if ((c<'a')||(c>'z')){
	    inputField1.setText("");
	    return;
	}
	// A plaintext letter may stand for only one cipher letter. subString holds lower-case letters,
	// blanks, or upper-case letters stored by the shift and affine frames, so toLowerCase lets the
	// check match all of them.
	for (int i=0;i<26;i++){
	    if ((c1!=' ')&&(Character.toLowerCase(subString.charAt(i))==c1)){
		inputField1.setText("");
		inputField2.setText("");
		JOptionPane.showMessageDialog(null,"Letter "+Character.toString(c1)+" already used.","",JOptionPane.PLAIN_MESSAGE);
		return;
	    }
	}
	// a blank plaintext char removes the substitution
	if (c1==' '){
	    // '.' is the unknown marker in subText, so a blank is written there as '.' and turned back
	    // into ' ' for subString below.
	    c1='.';
	}
	// Every occurrence of the cipher letter gets the upper-case guess. Example: makeSub('q','e')
	// puts 'E' above each q and stores 'e' in slot 16 of subString.
	for (int i=0;i<cipherText.length();i++){
	    if (cipherText.charAt(i)==c){
		subText.setCharAt(i,Character.toUpperCase(c1));
	    }
	}
	ShowText(false);
	inputField1.setText("");
	inputField2.setText("");
	if (c1=='.'){
	    c1=' ';
	}
	// c-97 maps a..z to slots 0..25. A new guess for the same cipher letter simply overwrites the
	// old slot.
	subString.setCharAt(c-97,c1);
	ShowSubstitution();
    }
    
//   showSubstitution()  shows an alphabet-of-ciphertext/plaintext pairs (substitutions known so far)
    public void ShowSubstitution(){
	// 51 spaces, the length of alphaString. Slot i goes to column 2*i, so each guess sits above
	// its cipher letter. Example: a guess 'e' for 'q' lands at column 32, above the q.
	StringBuffer tempString = new StringBuffer("                                                   ");
	for (int i = 0 ; i < 26 ; i++ ){
	    tempString.setCharAt(i*2,Character.toUpperCase(subString.charAt(i)));
	}
	outputArea.setText(tempString.toString()+"\n"+alphaString.toString());
    }


    
    //**************
    public void colShowText(){
	int linesize=100;
	colDisplayArea.setText("");
	// Without a column count there is no grid to divide into, so only a notice is shown.
	if (columns==0){
	    colDisplayArea.append("Number of columns not yet selected");
	}
	else{	
	    // rows is exact because columns always divides the length.
	    int rows=cipherText.length()/(columns);
	    for (int  r = 0 ; r < rows ;  r++ ){		    	
		// Row label padded to four characters: 7 becomes "7   " and 42 becomes "42  ", followed by
		// two more spaces.
		colDisplayArea.append(String.valueOf(r+1));
		if (r+1<1000){
		    colDisplayArea.append(" ");
		}
		if (r+1<100){
		    colDisplayArea.append(" ");
		}
		if (r+1<10){
		    colDisplayArea.append(" ");
		}
 		colDisplayArea.append("  ");
		// Each display row takes one character from every column block: indices r, r+rows,
		// r+2*rows and so on. With 12 letters in 3 columns, the first row shows indices 0, 4 and
		// 8.
		for (int p=r;p<cipherText.length();p=p+rows){
		    colDisplayArea.append(Character.toString(colText.charAt(p)));
		}
		
		colDisplayArea.append("\n"); 
	    }
	}
	colDisplayArea.setCaretPosition(0);
    }	
    
    public void factor(int count){
	String s=new String(count+" has factors\n");
	// Trial division by every d from 2 to count/2 lists the proper divisors other than 1; count
	// itself is added in the dialog. For 12 the message reads 2 3 4 6, then 12.
	for (int d=2;d<=count/2;d++){
	    if ((count % d)==0){
		s+=d+" ";
	    }
	}
	JOptionPane.showMessageDialog(null,s+count,"",JOptionPane.PLAIN_MESSAGE);
    }
    
    public void permuteColumns(String permutation){

	// perm[p] will hold the 1-based old column that becomes new column p+1.
	int [] perm=new int[columns];
	int next=0;
	int countPerm=0;
	// null is what a cancelled input dialog returns.
	if (permutation==null){	
	    return;
	}

	// Digits build the current number and any non-digit ends it. A non-digit with no number
	// pending, such as a leading or doubled space, is refused. A number made only of zeros leaves
	// next at 0 and so counts as no number.
	for (int i=0;i<permutation.length();i++){

	    if (Character.isDigit(permutation.charAt(i))){
		next=10*next+(Integer.parseInt(Character.toString(permutation.charAt(i))));
	    }
	    else if (next>0){
		// Checked before storing, so perm is never written past its columns slots.
		if (countPerm==columns){
		    JOptionPane.showMessageDialog(null,"Too many numbers in the permutation "+permutation,"",JOptionPane.PLAIN_MESSAGE);
		    return;			
		}
		perm[countPerm]=next;
		next=0;
		countPerm++;
	    }
	    else{

		JOptionPane.showMessageDialog(null,"Illegal permutation: "+permutation,"",JOptionPane.PLAIN_MESSAGE);
		return;
	    }
	}
	// Catches an extra final number that had no separator after it.
	if ((next>0)&&(countPerm==columns)){
	    JOptionPane.showMessageDialog(null,"Too many numbers in the permutation "+permutation,"",JOptionPane.PLAIN_MESSAGE);
	    return;	}
	if (next>0){
	    perm[countPerm]=next;
	    next=0;
	    countPerm++;
	}
	if (countPerm!=columns){
	    JOptionPane.showMessageDialog(null,"Too few numbers in the permutation "+permutation,"",JOptionPane.PLAIN_MESSAGE);
	    return;
	}	
	// Each entry must lie in 1..columns, and the pairwise check below rejects repeats, so perm
	// ends up a permutation of 1..columns.
	for (int i=0;i<columns;i++){
	    if ((perm[i]<1)||(perm[i]>columns)){
		JOptionPane.showMessageDialog(null,"Numbers in permutation out of range "+permutation,"",JOptionPane.PLAIN_MESSAGE);
		return;
	    }
	}
	for (int i=0;i<columns;i++){
	    for (int j2=i+1;j2<columns;j2++){
		if (perm[i]==perm[j2]){
		    JOptionPane.showMessageDialog(null,"Number repeated "+permutation,"",JOptionPane.PLAIN_MESSAGE);
		    return;
		}
	    }
	}
	// Built in a scratch buffer so blocks are read in the old order while the new one is
	// assembled. Example: 12 letters, 3 columns and permutation 2 3 1 give rows=4. The new block 0
	// is old indices 4..7, block 1 is 8..11, and block 2 is 0..3.
	StringBuffer text=new StringBuffer("");
	text.setLength(colText.length());
	int rows=colText.length()/columns;
	for (int p=0;p<columns;p++){
	    for (int r=0;r<rows;r++){
		text.setCharAt(p*rows+r,colText.charAt(r+(perm[p]-1)*rows));
	    }
	}	
	// Permutations compose: the next one is applied to this result, not to cipherText.
	for (int i=0;i<colText.length();i++){
	    colText.setCharAt(i,text.charAt(i));
	}
	colShowText();

    }
    
    // prime factorization, e.g. "(2)(2)(3)" for 12
    private static String primeFactors(int count){
	// Divides out each factor d as often as it goes, moving to d+1 only when it does not divide.
	// The loop stops once d reaches what is left, which is returned as the last factor. Example
	// 12: (2), then 6 gives (2), and 3 is left over as (3). A prime such as 7 gives just (7).
	int i=count;
	String s="";
	int d=2;
	while (d<i){
	    if ((i % d)==0){
		s+="("+d+")";
		i=i/d;
	    }
	    else{
		d=d+1;
	    }
	}
	return s+"("+i+")";
    }
    
    // Vigenere methods ************************
    private void vigShowText(){
	// Same layout as ShowText, but the mark row under each cipher line puts '^' under every
	// position of subalphabet 1, so the chosen period can be checked by eye.
	int linesize=100;
	int j=0;
	int subTextIndex=0;
	int markPosition=0;
	vigDisplayArea.setText("");
	for (int  k = 0 ; k < vigSubText.length() ;  k++ ){
	    // Flushes the previous 100-letter row's cipher line and marks just before a new guess row
	    // starts.
	    if (subTextIndex==linesize){
		int i=0;

		vigDisplayArea.append("\n");
		while (i<linesize){
		    i=i+1;

		    vigDisplayArea.append(Character.toString(cipherText.charAt(j)));	
		    j=j+1;
		}
		vigDisplayArea.append("\n");
		i=0;
		while (i<linesize){
		    // With one subalphabet every position belongs to it, so every mark is '^'.
		    if (vigSubalphabets==1){
			vigDisplayArea.append("^");
		    }
		    else{
			// markPosition is the running cipher position. '^' marks every position that belongs to
			// subalphabet 1.
			if (markPosition%vigSubalphabets==0){
			    vigDisplayArea.append("^");
			}
			else{
			    vigDisplayArea.append(" ");
			}
		    }
		    i=i+1;
		    markPosition=markPosition+1;
		}
		vigDisplayArea.append("\n");
		subTextIndex=0;
	    }
	    vigDisplayArea.append(Character.toString(vigSubText.charAt(k)));
	    subTextIndex=subTextIndex+1;
	}
	vigDisplayArea.append("\n");
	for (int i2=j;i2<cipherText.length();i2++){
	    vigDisplayArea.append(Character.toString(cipherText.charAt(i2)));
	}
	vigDisplayArea.append("\n");
	// Tail marks continue the running markPosition so the pattern stays in phase. Example: with 5
	// subalphabets and 230 letters, the full lines cover 200 positions, and the tail marks
	// positions 200, 205, ... 225.
	for (int i2=markPosition;i2<cipherText.length();i2++){
	    if (vigSubalphabets==1){
		vigDisplayArea.append("^");
	    }
	    else{
		if (markPosition%vigSubalphabets==0){
		    vigDisplayArea.append("^");
		}
		else{
		    vigDisplayArea.append(" ");
		}
	    }
	    markPosition=markPosition+1;
	}
	vigDisplayArea.append("\n");
	vigDisplayArea.setCaretPosition(0);
    }	

    // spaces that right-align a count in a 4-char column
    public String padOutput(int size){
	// Spaces that pad a count to four characters: 7 gets three, 42 two and 123 one, so the cells
	// line up under the header letters.
	String result;
	if (size>99){
	    result=" ";
	}
	else if (size>9){
	    result="  ";
	}
	else{
	    result="   ";
	}
	return result;
    }

    private void diShowText(){
	// Same layout as ShowText. The mark row puts '^' under every even position, the first letter
	// of each non-overlapping digram the Hill card works on.
	int linesize=100;
	int j=0;
	int subTextIndex=0;
	int numberOfMarks=0;
	diDisplayArea.setText("");
	for (int  k = 0 ; k < diSubText.length() ;  k++ ){
	    
	    if (subTextIndex==linesize){
		int i=0;
		diDisplayArea.append("\n");
		while (i<linesize){
		    i=i+1;
		    diDisplayArea.append(Character.toString(cipherText.charAt(j)));	
		    j=j+1;
		}
		diDisplayArea.append("\n");
		i=0;
		while (i<linesize){
		    i=i+1;
		    if (numberOfMarks%2==0){
			diDisplayArea.append("^");
		    }
		    else{
			diDisplayArea.append(" ");
		    }
		    numberOfMarks=numberOfMarks+1;
		}
		diDisplayArea.append("\n");
		subTextIndex=0;
	    }
	    diDisplayArea.append(Character.toString(diSubText.charAt(k)));
	    subTextIndex=subTextIndex+1;
	}
	diDisplayArea.append("\n");
	for (int i2=j;i2<cipherText.length();i2++){
	    diDisplayArea.append(Character.toString(cipherText.charAt(i2)));
	}
	diDisplayArea.append("\n");
	// i2 starts at the number of marks already drawn, so its parity is the parity of the true
	// position.
	for (int i2=numberOfMarks;i2<cipherText.length();i2++){
	    if (i2%2==0){
		diDisplayArea.append("^");
	    }
	    else{
                diDisplayArea.append(" ");
	    }
	}
	diDisplayArea.append("\n");
	diDisplayArea.setCaretPosition(0);
    }	


    //this for the hill digram decrypt
    private void makeDiSubab(int a, int b){
 
        // Letters count a=1..z=26, so z acts as 0 mod 26. p1 = a*c1 + b*c2 mod 26, made
        // non-negative by the +26 and second mod so negative a or b still work. The decrement
        // turns the result into a 0-based letter, with 0 wrapping to 25 ('Z'). Example: the pair
        // "bc" with a=1, b=1 gives 2+3=5, then 5-1=4, written as 'E'.
        int c;
		// Steps two at a time over full pairs; with an odd length, the final letter keeps its '.'.
		for (int k=0;k<cipherText.length()-1;k++,k++){
			c=(((cipherText.charAt(k)-97+1)*a+(cipherText.charAt(k+1)-97+1)*b)%26+26)%26;
			c--;
			if (c<0){
			    c=25;
			}
			diSubText.setCharAt(k,(char)(c+65));
		}
    }


    //this for the hill digram decrypt
    private void makeDiSubcd(int c, int d){
 
        // Same arithmetic with c and d, but the result fills the second, odd, position of each
        // pair.
        int y;
		for (int k=0;k<cipherText.length()-1;k++,k++){
			y=(((cipherText.charAt(k)-97+1)*c+(cipherText.charAt(k+1)-97+1)*d)%26+26)%26;
			y--;
			if (y<0){
			    y=25;
			}
			// k+1 is the second letter of the pair starting at k, so the two rows never overwrite
			// each other.
			diSubText.setCharAt(k+1,(char)(y+65));
		}
    }


  
    
    public void setPlainForC(char c){
	subString.setCharAt(2,c);  // sets the plaintext for ciphertext 'c'
	ShowSubstitution();
    }
	
    public static void main(String args[]){
	CodeHelp ch = new CodeHelp();
	// Closing the main window exits the JVM. The frame already made itself visible in its
	// constructor.
	ch.addWindowListener(
	    new WindowAdapter(){
		public void windowClosing(WindowEvent e){
		    System.exit(0);
		}
	    }
	    );
    }


    class DigramFrame extends JFrame {
        private JTextArea textArea;

        public DigramFrame(String s){

            super("Digram Distribution");
            Container container = getContentPane();
	    container.setLayout(new FlowLayout());



		    // The prebuilt table goes into a small monospaced font so the 26 four-character
		    // columns line up.
		    textArea=new JTextArea(s,28,15);
		    textArea.setFont(new Font("monospaced", Font.PLAIN, 10 ));
		    container.add(textArea); 
		    setSize( 800, 450 );
		    setResizable( false );
		    setVisible( true );
        }
    }

    class MyFrame extends JFrame {
        private JLabel myHeader, myPromptLabel1, myPromptLabel2;
        private JTextField myInputField1, myInputField2;
        private JButton cancelButton;
        private JButton okButton;
    private char c;
    private String s;

        public MyFrame(){

            super("Affine Substitution");
            Container container = getContentPane();
	    container.setLayout(new FlowLayout());
    cancelButton=new JButton("Cancel");
    okButton=new JButton("OK");
    cancelButton.addActionListener(
        new ActionListener(){
            public void actionPerformed(ActionEvent event){
    	    MyFrame.this.setVisible(false);
            }
        });
    okButton.addActionListener(
    new ActionListener(){
        public void actionPerformed(ActionEvent event){ 		
    	s=myInputField1.getText();
    	c=Character.toLowerCase(s.charAt(0));
            setPlainForC(c);
	    MyFrame.this.setVisible(false);
    }
        });

	    myHeader=new JLabel("Input values for affine substitution");

	    
	    myPromptLabel1 =new JLabel("multiplier:");
	    myInputField1 =new JTextField(2);

	    myPromptLabel2 =new JLabel("shift:");
	    myInputField2 =new JTextField(2);
	    
	    container.add(myHeader);
	    container.add(myPromptLabel1);
	    container.add(myInputField1);
	    container.add(myPromptLabel2);
	    container.add(myInputField2);
	    container.add(cancelButton);
	    container.add(okButton);
	    setSize(250, 120 );
	    setResizable( false );
	    setVisible( true );
        }
}

  
    /**
     * Resets only the Vigenere guesses. vigSubalphabets is kept, so the mark rows stay as they
     * are.
     */
    private class VigClearHandler implements ActionListener{
	public void actionPerformed(ActionEvent event){
	    for (int  i = 0 ; i < cipherText.length() ; i++ ){
		vigSubText.setCharAt(i,'.');
	    }
	    vigShowText();
	}
    }

    
/**
 * Prompt frame that asks for a subalphabet number and hands that subalphabet's letter counts and
 * IC to a DistFrame.
 */
class MyVigPickSubalphaFrame extends JFrame       {
    private JLabel myPrompt;
    private JTextField myInputField;
    private JButton cancelButton;
    private JButton okButton;
    private String s;
    private int n;
    
public MyVigPickSubalphaFrame(){
    
    Container container = getContentPane();
    container.setLayout(new FlowLayout());
    cancelButton=new JButton("Cancel");
    okButton=new JButton("OK");
    cancelButton.addActionListener(
        new ActionListener(){
            public void actionPerformed(ActionEvent event){
    	MyVigPickSubalphaFrame.this.setVisible(false);
            }
        });
    okButton.addActionListener(
        new ActionListener(){
            public void actionPerformed(ActionEvent event){ 		
    	s=myInputField.getText();
	if (s==null){
	    MyVigPickSubalphaFrame.this.setVisible(false);
	    return;
	}
	try{
	    n=Integer.parseInt(s);
	}
	catch(NumberFormatException ex){
	    JOptionPane.showMessageDialog(null,"Did not enter a number.","",JOptionPane.PLAIN_MESSAGE);
	    MyVigPickSubalphaFrame.this.setVisible(false);
	    return;
	}
	// Valid numbers run from 1 to vigSubalphabets; otherwise the frame closes after the message.
	if ((n<1)||(n>vigSubalphabets)){
	    JOptionPane.showMessageDialog(null,"Number entered must be between\n1 and "+vigSubalphabets,"",JOptionPane.PLAIN_MESSAGE);
	    MyVigPickSubalphaFrame.this.setVisible(false);
	}
	else{
	    int [] count= new int[26];
	    for (int i=0;i<26;i++){
		count[i]=0;
	    }
	    // Subalphabet n holds positions n-1, n-1+k, n-1+2k and so on, for k subalphabets. Example:
	    // with k=3, n=2 counts positions 1, 4, 7, ...
	    for (int i=n-1;i<cipherText.length();i+=vigSubalphabets){
		count[cipherText.charAt(i)-97]=count[cipherText.charAt(i)-97]+1;
	    }
    
	    String s=new String(" Subalphabet "+n+"\n");
	    String s1 = new String("abcdefghijklmnopqrstuvwxyz");
	    for (int  i = 0 ; i < 26 ; i++ ){
		s=s+Character.toString(s1.charAt(i))+" "+count[i]+"\n";
	    }
	    double measure=0;
	    int size=0;
	    for (int  i = 0 ; i < 26 ; i++ ){
		size=size+count[i];
		measure=measure+count[i]*(count[i]-1);
	    }	   
	    // Same IC formula as the mono card, over this subalphabet only.
	    measure=measure/((size)*(size-1));
	    s=s+" size = "+size+"\n";
	    
	    new DistFrame(measure,s);

	    MyVigPickSubalphaFrame.this.setVisible(false);

	}

    }
        });
	

    myPrompt =new JLabel("Distribution for which subalphabets?");
    myInputField =new JTextField(2);
    
    container.add(myPrompt);
    container.add(myInputField);
    container.add(cancelButton);
    container.add(okButton);
    setSize(240, 90 );
    setResizable( true );
    setLocation(200,200);
    setVisible( true );
}
}

    private class VigDistHandler implements ActionListener{
	public void actionPerformed(ActionEvent event){
	    new CodeHelp.MyVigPickSubalphaFrame();
	}
    }

    private class VigICHandler implements ActionListener{
	public void actionPerformed(ActionEvent event){
	    // Passes the current period and a String copy of the ciphertext, so a later load does not
	    // change what the frame received.
	    new VigICFrame(vigSubalphabets,cipherText.toString());

	}
    }

class MyVigSecondSubFrame extends JFrame       {
    private JLabel myPrompt;
    private JTextField myInputField;
    private JButton cancelButton;
    private JButton okButton;
    private String s;
    private int m;
    
/**
 * Second step of Compare Subalphabets: n, the first subalphabet, was fixed by MyVigFirstSubFrame.
 * This frame asks for the second, m, and scores all 26 relative shifts between them.
 */
public MyVigSecondSubFrame(final int n){
    int [] count= new int[26];
    int [] count1= new int[26];
    Container container = getContentPane();
    container.setLayout(new FlowLayout());
    cancelButton=new JButton("Cancel");
    okButton=new JButton("OK");
    cancelButton.addActionListener(
        new ActionListener(){
            public void actionPerformed(ActionEvent event){
    	MyVigSecondSubFrame.this.setVisible(false);
            }
        });
    okButton.addActionListener(
        new ActionListener(){
            public void actionPerformed(ActionEvent event){ 		
    	s=myInputField.getText();
	if (s==null){
	    MyVigSecondSubFrame.this.setVisible(false);
	    return;
	}
	try{
	    m=Integer.parseInt(s);
	}
	catch(NumberFormatException ex){
	    JOptionPane.showMessageDialog(null,"Did not enter a number.","",JOptionPane.PLAIN_MESSAGE);
	    MyVigSecondSubFrame.this.setVisible(false);
	    return;
	}
	if ((m<1)||(m>vigSubalphabets)){
	    JOptionPane.showMessageDialog(null,"Number entered must be between\n1 and "+vigSubalphabets,"",JOptionPane.PLAIN_MESSAGE);
	    MyVigSecondSubFrame.this.setVisible(false);
	}
	else{
	    // The count arrays are captured by the OK listener and zeroed again on each press, so
	    // repeated presses do not accumulate.
	    for (int i=0;i<26;i++){
		count1[i]=0;
		count[i]=0;
	    }
	    for (int i=n-1;i<cipherText.length();i+=vigSubalphabets){
		count[cipherText.charAt(i)-97]=count[cipherText.charAt(i)-97]+1;
	    }
	    for (int i=m-1;i<cipherText.length();i+=vigSubalphabets){
		count1[cipherText.charAt(i)-97]=count1[cipherText.charAt(i)-97]+1;
	    }

	    String s=new String("If 'A' in first alphabet is\nshifted to # of second alphabet:\n\n");

	    int [] sum=new int[26];
	    for (int i=0;i<26;i++){
		sum[i]=0;
	    }
	    for (int i=0;i<26;i++){ // i is shift
		for (int j=0;j<26;j++){
		    // sum[i] correlates subalphabet n with subalphabet m shifted by i: the sum over j of
		    // count[j] * count1[(j+i) mod 26]. Example: if n has 5 e's and m has 4 g's, the e-g
		    // pair adds 20 to sum[2].
		    sum[i]=sum[i]+count[j]*count1[(j+i)%26];
		}
	    }
	    int locationOfMax=0;
	    // Strict > keeps the first of equal maxima, so a tie goes to the earliest letter.
	    for (int  i = 1 ; i < 26 ; i++ ){
		if (sum[i]>sum[locationOfMax]){
		    locationOfMax=i;
		}
	    }
	    for (int  i = 0 ; i < 26 ; i++ ){
		// Shift i is labelled with the letter i places after 'a': a for 0, c for 2.
		s=s+Character.toString((char)(97+i))+": "+sum[i];
		if (i==locationOfMax){
		    s+="   <<";
		}
		s=s+"\n";
	    }
	    new VigCompareFrame(s);
	    
	    MyVigSecondSubFrame.this.setVisible(false);

	}

    }
        });
	

    myPrompt =new JLabel("Pick 2nd subalphabet");
    myInputField =new JTextField(2);
    
    container.add(myPrompt);
    container.add(myInputField);
    container.add(cancelButton);
    container.add(okButton);
    setSize(240, 90 );
    setResizable( true );
    setLocation(200,200);
    setVisible( true );
}
}

    class MyVigFirstSubFrame extends JFrame       {
        private JLabel myPrompt;
        private JTextField myInputField;
        private JButton cancelButton;
        private JButton okButton;
        private String s;
	private int n;
	
        /**
         * First step: checks the first subalphabet number, then opens MyVigSecondSubFrame with it
         * and hides itself.
         */
        public MyVigFirstSubFrame(){
	    Container container = getContentPane();
	    container.setLayout(new FlowLayout());
	    cancelButton=new JButton("Cancel");
	    okButton=new JButton("OK");
	    cancelButton.addActionListener(
	        new ActionListener(){
		    public void actionPerformed(ActionEvent event){
	    	MyVigFirstSubFrame.this.setVisible(false);
		    }
		});
	    okButton.addActionListener(
	        new ActionListener(){
		    public void actionPerformed(ActionEvent event){ 		
			s=myInputField.getText();
			if (s==null){
			    MyVigFirstSubFrame.this.setVisible(false);
			    return;
			}
			try{
			    n=Integer.parseInt(s);
			}			
			catch
			    (NumberFormatException ex){
			    JOptionPane.showMessageDialog(null,"Did not enter a number.","",JOptionPane.PLAIN_MESSAGE);
			    MyVigFirstSubFrame.this.setVisible(false);
			    return;
			}
			if ((n<1)||(n>vigSubalphabets)){
			    JOptionPane.showMessageDialog(null,"Number entered must be between\n1 and "+vigSubalphabets,"",JOptionPane.PLAIN_MESSAGE);
			    MyVigFirstSubFrame.this.setVisible(false);
			}
			else{
			    new CodeHelp.MyVigSecondSubFrame(n);
			    MyVigFirstSubFrame.this.setVisible(false);
			    
			}

		    }
		});
	    myPrompt =new JLabel("Pick 1st subalphabet");
	    myInputField =new JTextField(2);
 
	    container.add(myPrompt);
	    container.add(myInputField);
	    container.add(cancelButton);
	    container.add(okButton);
	    setSize(240, 90 );
	    setResizable( true );
	    setLocation(200,200);
	    setVisible( true );
        }
    }
    
    private class VigCompareHandler implements ActionListener{
	public void actionPerformed(ActionEvent event){

	    new CodeHelp.MyVigFirstSubFrame();
	}
    }
    

class MyVigDistShiftFrame extends JFrame       {
    private JLabel myPrompt;
    private JTextField myInputField;
    private JButton cancelButton;
    private JButton okButton;
    private String s;
    private Character c;
    
/**
 * Applies a Caesar shift to one subalphabet. The letter entered is the plaintext for ciphertext
 * 'a', so d = letter - 'a' is added to every cipher letter of subalphabet n. Example: entering c
 * gives d=2, so cipher y (24) becomes (24+2) mod 26 = 0, 'A'.
 */
public MyVigDistShiftFrame(final int n){
    super("Shift Subalphabet");
    Container container = getContentPane();
    container.setLayout(new FlowLayout());
    cancelButton=new JButton("Cancel");
    okButton=new JButton("OK");
    cancelButton.addActionListener(
        new ActionListener(){
            public void actionPerformed(ActionEvent event){
    	MyVigDistShiftFrame.this.setVisible(false);
            }
        });
    okButton.addActionListener(
        new ActionListener(){
            public void actionPerformed(ActionEvent event){ 		
    	s=myInputField.getText();
	if ((s!=null)&&(s.length()>0)&&(Character.isLetter(s.charAt(0)))){
	    c=Character.toLowerCase(s.charAt(0));
	    int d=c-97;
	    // Only positions n-1, n-1+k and so on change; the other subalphabets keep their guesses.
	    for (int i=n-1;i<cipherText.length();i+=vigSubalphabets){
		vigSubText.setCharAt(i,(char)(65+((cipherText.charAt(i)-97+d)%26)));
	    }
	    vigShowText();			
	    MyVigDistShiftFrame.this.setVisible(false);
	}
	else{
	    JOptionPane.showMessageDialog(null,"Did not enter a letter.","",JOptionPane.PLAIN_MESSAGE);
	    MyVigDistShiftFrame.this.setVisible(false);
	}
    }
        });
	

    myPrompt =new JLabel("Ciphertext A should be shift to letter");
    myInputField =new JTextField(2);
    
    container.add(myPrompt);
    container.add(myInputField);
    container.add(cancelButton);
    container.add(okButton);
    setSize(240, 90 );
    setResizable( true );
    setLocation(200,200);
    setVisible( true );
}
}

class MyVigShiftFrame extends JFrame       {
    private JLabel myPrompt;
    private JTextField myInputField;
    private JButton cancelButton;
    private JButton okButton;
    private String s;
    private int n;
    
    public MyVigShiftFrame(){
	super("Subalphabet Shift");
	Container container = getContentPane();
	container.setLayout(new FlowLayout());
	cancelButton=new JButton("Cancel");
	okButton=new JButton("OK");
	cancelButton.addActionListener(
	    new ActionListener(){
		public void actionPerformed(ActionEvent event){
		    MyVigShiftFrame.this.setVisible(false);
		}
	    });
	okButton.addActionListener(
	    new ActionListener(){
		public void actionPerformed(ActionEvent event){ 		
		    s=myInputField.getText();
		    try{
			n=Integer.parseInt(s);
		    }
		    catch
			(NumberFormatException ex){
			JOptionPane.showMessageDialog(null,"Did not enter a number.","",JOptionPane.PLAIN_MESSAGE);
			MyVigShiftFrame.this.setVisible(false);
			return;
		    }
		    if ((n<1)||(n>vigSubalphabets)){
			JOptionPane.showMessageDialog(null,"Number entered must be between\n1 and "+vigSubalphabets,"",JOptionPane.PLAIN_MESSAGE);
			MyVigShiftFrame.this.setVisible(false);
		    }
		    else{
			MyVigShiftFrame.this.setVisible(false);
			new CodeHelp.MyVigDistShiftFrame(n);
			
		    }
		}
	    });
	myPrompt =new JLabel("Select subalphabet");
	myInputField =new JTextField(2);
	
	container.add(myPrompt);
	container.add(myInputField);
	container.add(cancelButton);
	container.add(okButton);
	setSize(220, 90 );
	setResizable( true );
	setLocation(200,200);
	setVisible( true );
    }
    }
    
    private class VigShiftHandler implements ActionListener{
	public void actionPerformed(ActionEvent event){
	    new CodeHelp.MyVigShiftFrame();
	}
    }
    
    private class VigKasiskiHandler implements ActionListener{
	public void actionPerformed(ActionEvent event){
	    // marks ciphertext positions already covered by a reported match
	    int [] index=new int[cipherText.length()];
	    int counter=0;
	    String s="";
	    for (int i=0;i<cipherText.length();i++)
		index[i]=0;
	    // Looks for repeated strings from length 7 down to 3. Longer ones go first, so their
	    // positions are marked before shorter pieces of them come up.
	    for (int size=7;size>2;size--){
		// i stops where a second copy of the same length can still fit after it.
		for (int i=0;i<=cipherText.length()-2*size;i++){
		    String tempString=new String(cipherText.substring(i, i+size));
		    // Searching from i+size finds only repeats that do not overlap the first copy.
		    int start=i+size;
		    int end;
		    // end is at least size, so the > 0 test ends the loop exactly when indexOf returns -1.
		    while ((end=cipherText.indexOf(tempString, start))>0){
			// A repeat is reported unless both of its start positions already lie inside earlier
			// reported matches. Example: abcdefgxxabcdefg reports abcdefg at 0 and 9 with distance
			// 9=(3)(3). Shorter pieces found later, such as bcdefg at 1 and 10, are skipped
			// because both starts are marked.
			if ((index[i]==0)||(index[end]==0)){
			    counter++;
			    s=s+tempString+" "+i+", "+end+"  "+(end-i)+"="+primeFactors(end-i)+"\n";
			    int j=0;
			    while (j<size){			
				index[end+j]=1;
				index[i+j]=1;
				j++;
			    }
			}
			// The next search resumes after this copy, so later copies of the same string are each
			// paired with position i.
			start=end+size;
			// Every ten reports the batch goes to a VigKasiskiFrame and the user is asked whether
			// to go on; 0 is the YES answer.
			if (counter>9){
			    new VigKasiskiFrame(s);
			    int result=JOptionPane.showConfirmDialog(null, "Would you like 10 more matches?", " ",JOptionPane.YES_NO_OPTION ,JOptionPane.PLAIN_MESSAGE);
			    if (result==0){
				counter=0;
				s="";
			    }
			    else{
				// stop all searching
				start=cipherText.length();
				// Together with start above and size below, this ends all three loops: indexOf
				// from the length returns -1, i fails its test, and size 1 drops below 3 after the
				// decrement.
				i=cipherText.length();
				size=1;
			    }
			}
		    }
		}
	    }
	    // Shows what is left of the last batch, which may be empty. After a NO answer counter
	    // stays above 9 and nothing more appears.
	    if (counter<=9){
		JOptionPane.showMessageDialog(null,s,"Factors",JOptionPane.PLAIN_MESSAGE);
	    }
	}
    }
    
class MyVigSelectSubalphaFrame extends JFrame       {
    private JLabel myPrompt;
    private JTextField myInputField;
    private JButton cancelButton;
    private JButton okButton;
    private String s;
    private int n;
    
public MyVigSelectSubalphaFrame(){
    
    Container container = getContentPane();
    container.setLayout(new FlowLayout());
    cancelButton=new JButton("Cancel");
    okButton=new JButton("OK");
    cancelButton.addActionListener(
        new ActionListener(){
            public void actionPerformed(ActionEvent event){
    	MyVigSelectSubalphaFrame.this.setVisible(false);
            }
        });
    okButton.addActionListener(
        new ActionListener(){
            public void actionPerformed(ActionEvent event){ 		
    	s=myInputField.getText();
	try{
	    n=Integer.parseInt(s);
	}
	catch
	    (NumberFormatException ex){
	    JOptionPane.showMessageDialog(null,"Did not enter a number.","",JOptionPane.PLAIN_MESSAGE);
	    MyVigSelectSubalphaFrame.this.setVisible(false);
	    return;
	}    
	// Zero or a negative number is ignored and the frame stays open. A valid count changes only
	// the marks, since guesses already in vigSubText are kept.
	if (n>0){
	    vigSubalphabets=n;
	    vigShowText();			
	    MyVigSelectSubalphaFrame.this.setVisible(false);
	}
	
    }
        });
	

    myPrompt =new JLabel("Enter number of subalphabets");
    myInputField =new JTextField(2);
    
    container.add(myPrompt);
    container.add(myInputField);
    container.add(cancelButton);
    container.add(okButton);
    setSize(220, 90 );
    setResizable( true );
    setLocation(200,200);
    setVisible( true );
}
}

    
    
    private class VigSelectSubalphaHandler implements ActionListener{
	public void actionPerformed(ActionEvent event){ 		
	    new CodeHelp.MyVigSelectSubalphaFrame();
	}
    }
    
//  columnar column select frame
class MyColSelectFrame extends JFrame       {
    private JLabel myPrompt;
    private JTextField myInputField;


    private JButton cancelButton;
    private JButton okButton;
    private String s;
    private int n;
    
public MyColSelectFrame(){
    
    Container container = getContentPane();
    container.setLayout(new FlowLayout());
    cancelButton=new JButton("Cancel");
    okButton=new JButton("OK");
    cancelButton.addActionListener(
        new ActionListener(){
            public void actionPerformed(ActionEvent event){
    	MyColSelectFrame.this.setVisible(false);
            }
        });
    okButton.addActionListener(
        new ActionListener(){
            public void actionPerformed(ActionEvent event){ 		
    	s=myInputField.getText();
	try{
	    n=Integer.parseInt(s);
	}
	catch
	    (NumberFormatException ex){
	    JOptionPane.showMessageDialog(null,"Did not enter a number.","",JOptionPane.PLAIN_MESSAGE);
	    MyColSelectFrame.this.setVisible(false);
	    return;
	}    
	// The count must divide the length so every column has the same number of rows. On rejection
	// the frame stays open for another try. An empty text is divisible by any n.
	if ((n<1)||((cipherText.length()%n)!=0)){
	    JOptionPane.showMessageDialog(null,n+" does not divide "+cipherText.length(),"",JOptionPane.PLAIN_MESSAGE);
		  colShowText();
	}
	else{
	    // A new column count resets colText to cipherText, discarding earlier permutations.
	    columns=n;
	    for(int i=0;i<cipherText.length();i++){
		colText.setCharAt(i,cipherText.charAt(i));
	    }
	    colShowText();
	    MyColSelectFrame.this.setVisible(false);
	}
	
    }
        });
	

    myPrompt =new JLabel("Enter number of columns");
    myInputField =new JTextField(3);
    
    container.add(myPrompt);
    container.add(myInputField);
    container.add(cancelButton);
    container.add(okButton);
    setSize(220, 90 );
    setResizable( true );
    setLocation(200,200);
    setVisible( true );
}
}
//  end columnar column frame
    
    private class ColSelectHandler implements ActionListener{
	public void actionPerformed(ActionEvent event){
	      new CodeHelp.MyColSelectFrame();
	}
    }


    class SubFrame extends JFrame {
        private JLabel myHeader1, myHeader2;
        private JTextField inField1, inField2;
        private JButton cancelButton;
        private JButton okButton;

        private String s1,s2;

        /**
         * Caesar shift over the whole mono text. The two letters fix d = plain - cipher, wrapped
         * into 0..25, and every cipher letter x becomes (x + d) mod 26 in upper case. Example:
         * cipher d to plain a gives d=-3, wrapped to 23; cipher d (3) becomes (3+23) mod 26 = 0,
         * 'A'.
         */
        public SubFrame(){

            super("Shift Substitution");
            Container container = getContentPane();
	    container.setLayout(new FlowLayout());
    cancelButton=new JButton("Cancel");
    okButton=new JButton("OK");
    cancelButton.addActionListener(
        new ActionListener(){
            public void actionPerformed(ActionEvent event){
    	SubFrame.this.setVisible(false);
            }
        });
    okButton.addActionListener(
    new ActionListener(){
        public void actionPerformed(ActionEvent event){ 	
    	s1=inField1.getText();
	s2=inField2.getText();
	if ((s1!=null)&&(s2!=null)&&(s1.length()>0)&&(s2.length()>0)
	    &&(Character.isLetter(s1.charAt(0)))&&(Character.isLetter(s2.charAt(0)))){
	    char c1=Character.toLowerCase(s1.charAt(0));
	    char c2=Character.toLowerCase(s2.charAt(0));	    
	    if ((Character.isLetter(c2))&&(Character.isLetter(c1))){
		// Clears first so no earlier single-letter guess survives; the loops below then fill both
		// subText and all 26 key slots.
		clearGuesses();
		int d=c2-c1;
		if (d<0){
		    d=26+d;
		}
		for (int i=0;i<cipherText.length();i++){
		    subText.setCharAt(i,(char)(65+((cipherText.charAt(i)-97+d)%26)));
		}
		for (int i = 0 ; i < 26; i++){
		    // Key slot i is set to the plaintext for cipher letter i, the same shift applied to
		    // the alphabet.
		    subString.setCharAt(i,(char)(65+((i+d)%26)));			
		}
		ShowSubstitution();
		ShowText(false);
		SubFrame.this.setVisible(false);
	    }
	}
	else{
	    JOptionPane.showMessageDialog(null,"Both fields must contain\na letter.","oops",JOptionPane.PLAIN_MESSAGE);		
	}
    }
        });
	
	    myHeader1 =new JLabel("Ciphertext");
	    myHeader2 =new JLabel("should be shifted to plaintext");
	    inField1 =new JTextField(1);
	    inField2 =new JTextField(1);
	    container.add(myHeader1);
	    container.add(inField1);
	    container.add(myHeader2);
	    container.add(inField2);
	    container.add(cancelButton);
	    container.add(okButton);
	    setSize(350, 100 );
	    setResizable( true );
	    setLocation(200,200);
	    setVisible( true );
        }
    
}
    private class ShiftHandler implements ActionListener{
	public void actionPerformed(ActionEvent event){

    	    new CodeHelp.SubFrame();

	}
	}

class FindDigramFrame extends JFrame       {
    private JLabel myPrompt;
    private JTextField myInputField;
    private JButton cancelButton;
    private JButton okButton;
    private String s;
    
public FindDigramFrame(){
    
    Container container = getContentPane();
    container.setLayout(new FlowLayout());
    cancelButton=new JButton("Cancel");
    okButton=new JButton("OK");
    cancelButton.addActionListener(
        new ActionListener(){
            public void actionPerformed(ActionEvent event){
    	FindDigramFrame.this.setVisible(false);
            }
        });
    okButton.addActionListener(
        new ActionListener(){
            public void actionPerformed(ActionEvent event){ 		
    	s=myInputField.getText();
	// Exactly two characters are required; differences in case are removed by lower-casing below.
	if (s.length()!=2){
	    JOptionPane.showMessageDialog(null,"Must enter a 2-character string.","",JOptionPane.PLAIN_MESSAGE);
	    FindDigramFrame.this.setVisible(false);	    
	    return;
	}
	else{
	    boolean found=false;
	    Character c1=Character.toLowerCase(s.charAt(0));
	    Character c2=Character.toLowerCase(s.charAt(1));
	    int limit=cipherText.length();
	    // '|' marks the start of each occurrence of the digram
	    markDiString="";
	    // Builds one mark per start position 0..N-2, then one trailing blank, so markDiString ends
	    // up as long as cipherText, as ShowText(true) needs.
	    for (int i=0;i<limit-1;i++){
		Character c3=cipherText.charAt(i);
		Character c4=cipherText.charAt(i+1);

		if ((c1==c3)&&(c2==c4)){
		    found=true;
		    markDiString=markDiString+"|";		    
		}
		else{
		    markDiString=markDiString+" ";
		}
	    }
	    markDiString=markDiString+" ";
	    if (found){
		// Redraws the mono text with the mark row. The next plain ShowText call drops the marks
		// again.
		ShowText(true);
		FindDigramFrame.this.setVisible(false);	    
	    }
	    else{
		JOptionPane.showMessageDialog(null,"Did not find digram "+s,"",JOptionPane.PLAIN_MESSAGE);
		FindDigramFrame.this.setVisible(false);	
	    }
	}
    }
        });
	

    myPrompt =new JLabel("Enter digram to search for");
    myInputField =new JTextField(2);
    
    container.add(myPrompt);
    container.add(myInputField);
    container.add(cancelButton);
    container.add(okButton);
    setSize(220, 90 );
    setResizable( true );
    setLocation(200,200);
    setVisible( true );
}
}
    private class FindDigramHandler implements ActionListener{
	public void actionPerformed(ActionEvent event){

	    new CodeHelp.FindDigramFrame();

	}
	}
	
    class AffineFrame extends JFrame {
        private JLabel myHeader, myHeader1, myHeader2;
        private JTextField inField1, inField2;
        private JButton cancelButton;
        private JButton okButton;

        private String s1,s2;

        /**
         * Affine substitution on the mono card, with letters numbered a=1..z=26: plaintext number
         * = m*c + b mod 26. The -1 turns that number into a 0-based letter, so a result of 0 means
         * z. Example: m=3, b=2 and cipher b (2) give 3*2+2=8, then (8-1) mod 26 = 7, 'H'.
         */
        public AffineFrame(){

            super("Affine Substitution");
            Container container = getContentPane();
	    container.setLayout(new FlowLayout());
    cancelButton=new JButton("Cancel");
    okButton=new JButton("OK");
    cancelButton.addActionListener(
        new ActionListener(){
            public void actionPerformed(ActionEvent event){
    	AffineFrame.this.setVisible(false);
            }
        });
    okButton.addActionListener(
    new ActionListener(){
        public void actionPerformed(ActionEvent event){ 	
    	s1=inField1.getText();
	s2=inField2.getText();
	if ((s1!=null)&&(s2!=null)){
	    try{
		int m=Integer.parseInt(s1);
		int b=Integer.parseInt(s2);

		// The listed values are those in 1..25 that share no factor with 26. Any other m is
		// refused with a message.
		if ((m==1)||(m==3)||(m==5)||(m==7)||(m==9)||(m==11)||
		    (m==15)||(m==17)||(m==19)||(m==21)||(m==23)||(m==25)){
		    clearGuesses();
		    // A negative shift has 26 added before the mod, so -1 acts as 25.
		    if (b<0){
			b=26+b;
		    }
		    b=b%26;
		    for (int i=0;i<cipherText.length();i++){
			subText.setCharAt(i,(char)(65+((m*(cipherText.charAt(i)-96)-1+b)%26)));
		    }
		    for (int i = 0 ; i < 26; i++){
			// Key slot i gets the plaintext of cipher letter i+1 under the same formula, so the
			// key row matches the text.
			subString.setCharAt(i,(char)(65+((m*(i+1)-1+b)%26)));			
		    }
		    ShowSubstitution();
		    ShowText(false);
		    AffineFrame.this.setVisible(false);
		}
		else{
		    JOptionPane.showMessageDialog(null,"m must be relatively\nprime to 26.","oops",JOptionPane.PLAIN_MESSAGE);			    
		}
	    }
	    catch (NumberFormatException nfe){
		JOptionPane.showMessageDialog(null,"Did not enter a number.","",JOptionPane.PLAIN_MESSAGE);
	    }
	}
    }
        });
	
	    myHeader=new JLabel("Make substitution m*C+s=P");
	    myHeader1 =new JLabel("Multiplier:");
	    myHeader2 =new JLabel("Shift:");
	    inField1 =new JTextField(2);
	    inField2 =new JTextField(2);
	    container.add(myHeader);
	    container.add(myHeader1);
	    container.add(inField1);
	    container.add(myHeader2);
	    container.add(inField2);
	    container.add(cancelButton);
	    container.add(okButton);
	    setSize(200, 110 );
	    setLocation(200,100);
	    setResizable( true );
	    setVisible( true );
        }
    
}
    private class AffineHandler implements ActionListener{
	public void actionPerformed(ActionEvent event){
    	    new CodeHelp.AffineFrame();
	}
    }


// 	frame showing an HTML help text
class HelpFrame  extends JFrame {
    /**
     * Renders helpText as HTML in a read-only JEditorPane at the given size, with the pane's
     * background matched to the window's.
     */
    public HelpFrame(String title,String helpText,int x,int y){
	super(title);
	
	JEditorPane textArea=new JEditorPane("text/html",helpText);
	JScrollPane scrollPane = new JScrollPane(textArea);
	Container container=getContentPane();
	container.setLayout(new FlowLayout());
	container.add(scrollPane);
	setSize(x,y);
	setLocation(300,300);
	setResizable( true );
	textArea.setEditable(false);
	scrollPane.setBackground(container.getBackground());
	textArea.setBackground(container.getBackground());
	setVisible(true);
    }
}

    /**
     * Each help handler opens a new HelpFrame with one of the static HTML texts and a window size
     * fitted to that text.
     */
    private class ColHelpHandler implements ActionListener{
	public void actionPerformed(ActionEvent event){

    	    new HelpFrame("Columnar",columnText,260,80);
	}
    }

    private class AboutHelpHandler implements ActionListener{
	public void actionPerformed(ActionEvent event){

    	    new HelpFrame("About",aboutText,220,150);
	}
    }

    private class LoadFileHelpHandler implements ActionListener{
	public void actionPerformed(ActionEvent event){

    	    new HelpFrame("Loading Ciphertext",loadFileText,380,150);

	}
    }
    private class KasiskiHelpHandler implements ActionListener{
	public void actionPerformed(ActionEvent event){

    	    new HelpFrame("Kasiski Test",kasiskiText,360,100);

	}
    }

    private class CompareSubsHelpHandler implements ActionListener{
	public void actionPerformed(ActionEvent event){

    	    new HelpFrame("Compare Subalphabets",compareSubsText,300,190);

	}
    }
    


private class HillHelpHandler implements ActionListener{
    public void actionPerformed(ActionEvent event){
	new HelpFrame("Hill Cipher",hillHelpText,300,220);
	
    }
}

private class MakeSubHelpHandler implements ActionListener{
    public void actionPerformed(ActionEvent event){
	new HelpFrame("Make Substituion",makeSubText,300,80);
	
    }
}

private class DigramDistHelpHandler implements ActionListener{
    public void actionPerformed(ActionEvent event){
	new HelpFrame("Digram Distribution",digramDistText,340,200);

    }
}


private class LetterDistHelpHandler implements ActionListener{
    public void actionPerformed(ActionEvent event){
	new HelpFrame("Letter Distribution and I.C.",LetterDistText,360,130);

    }
}




private class AffineSubHelpHandler implements ActionListener{
    public void actionPerformed(ActionEvent event){
	new HelpFrame("Affine Substitution",affineSubText,340,130);

    }
}



private class EncryptHelpHandler implements ActionListener{
    public void actionPerformed(ActionEvent event){
	new HelpFrame("Encryption",encryptText,420,200);

    }
}

    private class ModeHandler implements ActionListener{
	/**
	 * Checks which item is selected, not which one fired, since the ButtonGroup keeps exactly one
	 * selected. The Vigenere and Hill cards are redrawn on entry. mode then tells saveTheFile
	 * which buffer to write.
	 */
	public void actionPerformed(ActionEvent event){ 		
	    if (monoButton.isSelected()){
            cardManager.show(deck, "mono");
		mode=0;
		setTitle("CodeHelp - Mono Substitution");
	    }
	    else if (vigButton.isSelected()){
            cardManager.show(deck,"vigenere");	    
            vigShowText();
		mode=1;
		setTitle("CodeHelp - Vigenere");
	    }
	    else if (diButton.isSelected()){
            cardManager.show(deck,"digram");	    
            diShowText();
		mode=2;
		setTitle("CodeHelp - Hill Cipher");
	    }
	    else if (colButton.isSelected()){
            cardManager.show(deck,"columnar");	    	
		mode=3;
		setTitle("CodeHelp - Columnar");
	    }
	}
    }
}
