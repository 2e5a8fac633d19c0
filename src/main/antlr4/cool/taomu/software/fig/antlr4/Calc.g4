grammar Calc;

s : e EOF ;

e : e '+' INT # Add
  | e '-' INT # Sub
  | INT       # Int
  ;

INT : [0-9]+ ;
WS : [ \t\r\n]+ -> skip ;
